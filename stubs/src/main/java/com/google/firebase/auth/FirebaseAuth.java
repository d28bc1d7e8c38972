// Stand-in for Firebase Auth, a sign-in service that can't be had here: one per app, its users in memory.
package com.google.firebase.auth;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppHandle;
import unnamed.AuthBackend;
import unnamed.AuthUser;
import unnamed.ParsedCredential;
import unnamed.StatusErrors;

public final class FirebaseAuth {
    private static final Map<AppHandle, FirebaseAuth> instances = new ConcurrentHashMap<>();
    public final AppHandle app;
    public final AuthBackend backend = new AuthBackend();
    public final Flows flows = new Flows();
    public AuthUser currentUser;
    public String tenantId;

    private FirebaseAuth(AppHandle app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(AppHandle app) {
        return instances.computeIfAbsent(app, FirebaseAuth::new);
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public AuthUser getCurrentUser() {
        return this.currentUser;
    }

    /**
     * Keeps a token until forced and resolves to the bare string; FirebaseUser.getIdToken resolves
     * to a GetTokenResult and also refreshes an expired token unforced.
     */
    public Task getAccessToken(AuthUser user, boolean forceRefresh) {
        if (forceRefresh || user.token == null) {
            user.token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(user.token);
    }

    public Task link(AuthUser user, ParsedCredential credential) {
        if (user.providerIds.contains(credential.providerId)) {
            return Tasks.forException(StatusErrors.toException(new Status(17015, credential.providerId)));
        }
        user.providerIds.add(credential.providerId);
        return Tasks.forResult(user);
    }

    public Task reauthenticate(AuthUser user, ParsedCredential credential) {
        if (!user.providerIds.contains(credential.providerId)) {
            return Tasks.forException(StatusErrors.toException(new Status(17016, credential.providerId)));
        }
        return Tasks.forResult(user);
    }

    public static final class Flows {
        public final FlowTracker flowTracker = new FlowTracker();
    }

    public static final class FlowTracker {
        public TaskCompletionSource pending;
        public AuthUser user;

        public boolean tryStart(Context context, TaskCompletionSource source, FirebaseAuth auth, AuthUser user) {
            if (this.pending != null) {
                return false;
            }
            this.pending = source;
            this.user = user;
            return true;
        }
    }
}
