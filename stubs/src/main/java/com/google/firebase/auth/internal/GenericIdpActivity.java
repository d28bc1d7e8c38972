// Stand-in for Firebase Auth's provider sign-in screen: finishes the pending flow with the provider in its extras.
package com.google.firebase.auth.internal;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import unnamed.AppHandle;
import unnamed.ParsedCredential;
import unnamed.PendingAuthState;

public final class GenericIdpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth auth = FirebaseAuth.getInstance(AppHandle.forName(PendingAuthState.appName(this)));
        FirebaseAuth.FlowTracker flow = auth.flows.flowTracker;
        // Finishes at once from the providerId extra; the real screen first runs the provider's
        // sign-in in a browser.
        ParsedCredential credential = new ParsedCredential(getIntent().getStringExtra("providerId"));
        Task task = getIntent().getAction().endsWith("LINK") ? auth.link(flow.user, credential)
                : auth.reauthenticate(flow.user, credential);
        if (task.isSuccessful()) {
            flow.pending.setResult(task.getResult());
        } else {
            flow.pending.setException(task.getException());
        }
        flow.pending = null;
        finish();
    }
}
