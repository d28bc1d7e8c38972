/*
 * Answers channel messages that act on the currently signed-in user, choosing the action by the
 * variant byte fixed at construction. Each message is a List whose first element is an
 * AuthRequest. Most branches then get the FirebaseAuth for its app name, apply the tenant id when
 * present, and read the current user. Each branch then either replies at once with a failure or
 * starts a Task whose completion listener forwards the result through a reply wrapper. Two
 * branches read the activity reference from the api holder and launch a separate activity for a
 * provider flow.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FirebaseAuthHandler implements MethodCallHandler {
    /**
     * Selects which switch branch handle runs, so one instance serves one message kind; any value
     * other than 0 to 12 falls to the default branch, which starts the provider-link activity
     * flow.
     */
    public final byte variant;
    /**
     * Read only in branch 1 and the default branch, where it is cast to FirebaseAuthApi to reach
     * the current activity reference; a holder of another type would throw ClassCastException
     * there.
     */
    public final ApiHolder api;

    public FirebaseAuthHandler(ApiHolder api, byte variant) {
        this.variant = variant;
        this.api = api;
    }

    // Each variant handles one user-related channel message.
    @Override
    public final void handle(Object message, ReplyCallback replyCallback) {
        switch (this.variant) {
            // Reauthenticates the current user with a credential given as a map in the second
            // argument. The credential is parsed before the user check, but a missing user is
            // reported ahead of an invalid credential.
            case 0: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                Map credentialMap = (Map) args.get(1);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 0);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                // The tenant is applied before the current user is read, so the user comes from
                // that tenant; a null tenant id leaves whatever tenant the instance already had.
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                ParsedCredential credential = CredentialParser.parse(credentialMap);
                if (user == null) {
                    ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else if (credential == null) {
                    ApiError error = new ApiError("INVALID_CREDENTIAL",
                            "The supplied auth credential is malformed, has expired or is not currently supported.",
                            null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else {
                    // The call uses the FirebaseAuth of the user's own app name, and the listener
                    // turns the finished task into the reply.
                    FirebaseAuth.getInstance(AppHandle.forName(user.appName)).reauthenticate(user, credential)
                            .addOnCompleteListener(new ActionActivityResultListener(callback, (byte) 10));
                }
                return;
            }
            // Reauthenticates through a provider flow run in a separate activity. The second
            // argument is an ActionRequest that is converted into intent extras.
            case 1: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                ActionRequest actionRequest = (ActionRequest) args.get(1);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 10);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                ActionExtras extras = ActionExtrasUtils.toExtras(actionRequest);
                // Unlike most branches, a missing user throws NullPointerException here instead of
                // replying NO_CURRENT_USER.
                Objects.requireNonNull(user);
                ActivityRef activityRef = ((FirebaseAuthApi) this.api).activityRef;
                // Without an attached activity the flow cannot be launched, so the error is logged
                // and the reply is an IllegalStateException failure.
                if (activityRef != null) {
                    FirebaseAuth userAuth = FirebaseAuthFactory.getAuth(user.appName);
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    Task task;
                    // When tryStart returns false, the task fails at once with a status exception
                    // and no activity is started. Otherwise the source passed to tryStart supplies
                    // the task that is awaited.
                    if (!userAuth.flows.flowTracker.tryStart(activityRef, source, userAuth, user)) {
                        task = Tasks.forException(StatusErrors.toException(new Status(17057)));
                    } else {
                        // Runs the provider sign-in in a separate activity and completes the task from there.
                        PendingAuthState.save(activityRef.getApplicationContext(), userAuth, user);
                        Intent intent = new Intent("com.google.firebase.auth.internal.NONGMSCORE_REAUTHENTICATE");
                        intent.setClass(activityRef, GenericIdpActivity.class);
                        // An explicit class plus this app's package name keeps the intent inside
                        // the app.
                        intent.setPackage(activityRef.getPackageName());
                        intent.putExtras(extras.bundle);
                        activityRef.startActivity(intent);
                        // This task stays pending until the launched activity completes the
                        // source.
                        task = source.getTask();
                    }
                    task.addOnCompleteListener(new ActionActivityResultListener(callback, (byte) 7));
                } else {
                    Logger.error("Required value was null.");
                    callback.invoke(new Outcome(new Failure(new IllegalStateException("Required value was null."))));
                }
                return;
            }
            // Reloads the current user's data; only the AuthRequest is read. UserTaskListener
            // receives the user as well as the task.
            case 2: {
                AuthRequest request = (AuthRequest) ((List) message).get(0);
                ReloadReplyWrapper callback = new ReloadReplyWrapper(replyCallback, (byte) 1);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                if (user == null) {
                    ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else {
                    user.reload().addOnCompleteListener(new UserTaskListener(callback, user, (byte) 4));
                }
                return;
            }
            // Fetches the user's access token without forcing a refresh, then continues with a
            // request that carries optional action-code settings.
            case 3: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                ActionCodeSettingsData settingsData = (ActionCodeSettingsData) args.get(1);
                ErrorReplyWrapper callback = new ErrorReplyWrapper(replyCallback, (byte) 27);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                if (user == null) {
                    ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else {
                    String appName = user.appName;
                    Task task;
                    // With no settings data, the continuation gets only the user; otherwise an
                    // ActionSettings is built from the data and passed along.
                    if (settingsData == null) {
                        task = FirebaseAuth.getInstance(AppHandle.forName(appName)).getAccessToken(user, false)
                                .continueWithTask(new UserContinuation(user, (byte) 14));
                    } else {
                        ActionSettingsBuilder builder = new ActionSettingsBuilder();
                        builder.url = settingsData.url;
                        String dynamicLinkDomain = settingsData.dynamicLinkDomain;
                        // Optional strings are copied only when non-null, so absent ones keep the
                        // builder's defaults; url and handleCodeInApp are always copied.
                        if (dynamicLinkDomain != null) {
                            builder.dynamicLinkDomain = dynamicLinkDomain;
                        }
                        String linkDomain = settingsData.linkDomain;
                        if (linkDomain != null) {
                            builder.linkDomain = linkDomain;
                        }
                        builder.handleCodeInApp = settingsData.handleCodeInApp;
                        String androidPackageName = settingsData.androidPackageName;
                        // androidInstallApp and androidMinimumVersion are copied only with a
                        // package name. For example, a null package name with androidInstallApp
                        // true drops the flag.
                        if (androidPackageName != null) {
                            builder.androidPackageName = androidPackageName;
                            builder.androidInstallApp = settingsData.androidInstallApp;
                            builder.androidMinimumVersion = settingsData.androidMinimumVersion;
                        }
                        String iOSBundleId = settingsData.iOSBundleId;
                        if (iOSBundleId != null) {
                            builder.iOSBundleId = iOSBundleId;
                        }
                        ActionSettings settings = new ActionSettings(builder);
                        task = FirebaseAuth.getInstance(AppHandle.forName(appName)).getAccessToken(user, false)
                                .continueWithTask(new AuthBackend(user, settings, (byte) 2, false));
                    }
                    task.addOnCompleteListener(new ActionActivityResultListener(callback, (byte) 6));
                }
                return;
            }
            // Runs a provider-specific operation for the current user; the second argument is the
            // provider id string.
            case 4: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                String providerId = (String) args.get(1);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 9);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                if (user == null) {
                    ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else {
                    ArgChecks.checkNotEmpty(providerId);
                    FirebaseAuth instance = FirebaseAuth.getInstance(AppHandle.forName(user.appName));
                    ArgChecks.checkNotEmpty(providerId);
                    AuthResultCallback resultCallback = new AuthResultCallback(instance);
                    AuthBackend backend = instance.backend;
                    AppHandle app = instance.app;
                    ArgChecks.checkNotNull(app);
                    ArgChecks.checkNotEmpty(providerId);
                    List providerIds = user.providerIds;
                    Task task;
                    // Because && binds tighter than ||, this fails when the user is anonymous, or
                    // when a provider list exists and lacks the id; a null list skips the
                    // membership test. Example: providers ["google.com"] with id "password" fail
                    // here.
                    if (providerIds != null && !providerIds.contains(providerId) || user.isAnonymous()) {
                        task = Tasks.forException(StatusErrors.toException(new Status(17016, providerId)));
                    } else if (!providerId.equals("password")) {
                        AuthOperation operation = new ProviderOperation(providerId, (byte) 2);
                        operation.app = app;
                        operation.user = user;
                        // One AuthResultCallback handles both success and error, and
                        // backend.execute returns the task that the reply listens to.
                        operation.callback = resultCallback;
                        operation.errorCallback = resultCallback;
                        task = backend.execute(operation);
                    } else {
                        AuthOperation operation = new CodedOperation(2, (byte) 2);
                        operation.app = app;
                        operation.user = user;
                        operation.callback = resultCallback;
                        operation.errorCallback = resultCallback;
                        task = backend.execute(operation);
                    }
                    task.addOnCompleteListener(new ActionActivityResultListener(callback, (byte) 4));
                }
                return;
            }
            // Passes the possibly null current user, the callback and a string update to
            // applyToUser; the StringUserUpdate variant byte selects which update is made.
            case 5: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                String value = (String) args.get(1);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 7);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                FirebaseAuthApi.applyToUser(auth.getCurrentUser(), callback, new StringUserUpdate(value, (byte) 1));
                return;
            }
            // Runs a backend operation on the current user, with a UserStateCallback bound to the
            // user's instance handling both outcomes.
            case 6: {
                AuthRequest request = (AuthRequest) ((List) message).get(0);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 5);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                if (user == null) {
                    ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else {
                    FirebaseAuth instance = FirebaseAuth.getInstance(AppHandle.forName(user.appName));
                    AuthBackend backend = instance.backend;
                    UserStateCallback stateCallback = new UserStateCallback(instance, user);
                    // This operation gets only the user and the callbacks; no app is assigned,
                    // unlike the operations in branch 4.
                    AuthOperation operation = new CodedOperation(5, (byte) 0);
                    operation.user = user;
                    operation.callback = stateCallback;
                    operation.errorCallback = stateCallback;
                    backend.execute(operation).addOnCompleteListener(new ActionActivityResultListener(callback, (byte) 8));
                }
                return;
            }
            // Works like branch 5 but with StringUserUpdate variant 0 and reply wrapper variant 4,
            // so a different string update is applied.
            case 7: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                String value = (String) args.get(1);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 4);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                FirebaseAuthApi.applyToUser(auth.getCurrentUser(), callback, new StringUserUpdate(value, (byte) 0));
                return;
            }
            // Applies a phone credential to the current user; the map in the second argument must
            // parse to a PhoneCredential.
            case 8: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                Map credentialMap = (Map) args.get(1);
                ErrorReplyWrapper callback = new ErrorReplyWrapper(replyCallback, (byte) 28);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                if (user == null) {
                    ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else {
                    ParsedCredential credential = CredentialParser.parse(credentialMap);
                    PhoneCredential phoneCredential;
                    // instanceof is false for null, so a failed parse also ends in the
                    // invalid-credential reply below.
                    if (credential instanceof PhoneCredential) {
                        phoneCredential = (PhoneCredential) credential;
                    } else {
                        phoneCredential = null;
                    }
                    if (phoneCredential == null) {
                        ApiError error = new ApiError("INVALID_CREDENTIAL",
                                "The supplied auth credential is malformed, has expired or is not currently supported.",
                                null);
                        callback.invoke(new Outcome(new Failure(error)));
                    } else {
                        FirebaseAuthApi.applyToUser(user, callback, new ValueUserUpdate(phoneCredential, (byte) 2));
                    }
                }
                return;
            }
            // Builds a profile change from ProfileUpdateData, touching only the fields that are
            // flagged as changed; an unflagged field is left as it is.
            case 9: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                ProfileUpdateData profile = (ProfileUpdateData) args.get(1);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 2);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                if (user == null) {
                    ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else {
                    ProfileChangeBuilder builder = new ProfileChangeBuilder();
                    if (profile.displayNameChanged) {
                        String displayName = profile.displayName;
                        // A changed field holding null means clear: displayNameChanged true with
                        // displayName null sets clearDisplayName instead of storing null.
                        if (displayName == null) {
                            builder.clearDisplayName = true;
                        } else {
                            builder.displayName = displayName;
                        }
                    }
                    if (profile.photoUrlChanged) {
                        Uri photoUri = null;
                        String photoUrl = profile.photoUrl;
                        // A non-null URL string is parsed into a Uri. A null URL leaves photoUri
                        // null, which asks for the photo to be cleared.
                        if (photoUrl != null) {
                            photoUri = Uri.parse(photoUrl);
                        }
                        if (photoUri == null) {
                            builder.clearPhotoUri = true;
                        } else {
                            builder.photoUri = photoUri;
                        }
                    }
                    FirebaseAuthApi.applyToUser(user, callback, new ValueUserUpdate(builder, (byte) 1));
                }
                return;
            }
            case 10: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                String newEmail = (String) args.get(1);
                ActionCodeSettingsData settingsData = (ActionCodeSettingsData) args.get(2);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 6);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                if (user == null) {
                    ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else {
                    String appName = user.appName;
                    Task task;
                    if (settingsData == null) {
                        task = FirebaseAuth.getInstance(AppHandle.forName(appName)).getAccessToken(user, false)
                                .continueWithTask(new UserEmailContinuation(user, newEmail, null));
                    } else {
                        ActionSettingsBuilder builder = new ActionSettingsBuilder();
                        builder.url = settingsData.url;
                        String dynamicLinkDomain = settingsData.dynamicLinkDomain;
                        if (dynamicLinkDomain != null) {
                            builder.dynamicLinkDomain = dynamicLinkDomain;
                        }
                        String linkDomain = settingsData.linkDomain;
                        if (linkDomain != null) {
                            builder.linkDomain = linkDomain;
                        }
                        builder.handleCodeInApp = settingsData.handleCodeInApp;
                        String androidPackageName = settingsData.androidPackageName;
                        if (androidPackageName != null) {
                            builder.androidPackageName = androidPackageName;
                            builder.androidInstallApp = settingsData.androidInstallApp;
                            builder.androidMinimumVersion = settingsData.androidMinimumVersion;
                        }
                        String iOSBundleId = settingsData.iOSBundleId;
                        if (iOSBundleId != null) {
                            builder.iOSBundleId = iOSBundleId;
                        }
                        ActionSettings settings = new ActionSettings(builder);
                        task = FirebaseAuth.getInstance(AppHandle.forName(appName)).getAccessToken(user, false)
                                .continueWithTask(new UserEmailContinuation(user, newEmail, settings));
                    }
                    task.addOnCompleteListener(new ActionActivityResultListener(callback, (byte) 9));
                }
                return;
            }
            // Hands the request and the forceRefresh flag to a BackgroundAuthTask on the plugin's
            // shared cached thread pool. This branch therefore returns without touching
            // FirebaseAuth on the calling thread.
            case 11: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                // Unboxing throws NullPointerException if the second argument is null.
                boolean forceRefresh = (Boolean) args.get(1);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 8);
                FlutterFirebasePlugin.cachedThreadPool.execute(new BackgroundAuthTask(request, callback, forceRefresh));
                return;
            }
            // Links a credential to the current user, with the same checks as branch 0; a missing
            // user is reported before an invalid credential.
            case 12: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                Map credentialMap = (Map) args.get(1);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 1);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                ParsedCredential credential = CredentialParser.parse(credentialMap);
                if (user == null) {
                    ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else if (credential == null) {
                    ApiError error = new ApiError("INVALID_CREDENTIAL",
                            "The supplied auth credential is malformed, has expired or is not currently supported.",
                            null);
                    callback.invoke(new Outcome(new Failure(error)));
                } else {
                    FirebaseAuth.getInstance(AppHandle.forName(user.appName)).link(user, credential)
                            .addOnCompleteListener(new ActionActivityResultListener(callback, (byte) 3));
                }
                return;
            }
            // Mirrors branch 1 but starts the link action instead of reauthentication, and replies
            // through wrapper variant 3. It also catches every variant value above 12.
            default: {
                List args = (List) message;
                AuthRequest request = (AuthRequest) args.get(0);
                ActionRequest actionRequest = (ActionRequest) args.get(1);
                ReplyWrapper callback = new ReplyWrapper(replyCallback, (byte) 3);
                FirebaseAuth auth = FirebaseAuthFactory.getAuth(request.appName);
                String tenantId = request.tenantId;
                if (tenantId != null) {
                    auth.setTenantId(tenantId);
                }
                AuthUser user = auth.getCurrentUser();
                ActionExtras extras = ActionExtrasUtils.toExtras(actionRequest);
                // As in branch 1, a missing user throws here instead of producing a reply.
                Objects.requireNonNull(user);
                ActivityRef activityRef = ((FirebaseAuthApi) this.api).activityRef;
                if (activityRef != null) {
                    FirebaseAuth userAuth = FirebaseAuthFactory.getAuth(user.appName);
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    Task task;
                    if (!userAuth.flows.flowTracker.tryStart(activityRef, source, userAuth, user)) {
                        task = Tasks.forException(StatusErrors.toException(new Status(17057)));
                    } else {
                        // Runs the provider sign-in in a separate activity and completes the task from there.
                        PendingAuthState.save(activityRef.getApplicationContext(), userAuth, user);
                        // Only the intent action differs from branch 1; the tracker, the saved
                        // state and the activity class are the same.
                        Intent intent = new Intent("com.google.firebase.auth.internal.NONGMSCORE_LINK");
                        intent.setClass(activityRef, GenericIdpActivity.class);
                        intent.setPackage(activityRef.getPackageName());
                        intent.putExtras(extras.bundle);
                        activityRef.startActivity(intent);
                        task = source.getTask();
                    }
                    task.addOnCompleteListener(new ActionActivityResultListener(callback, (byte) 5));
                } else {
                    Logger.error("Required value was null.");
                    callback.invoke(new Outcome(new Failure(new IllegalStateException("Required value was null."))));
                }
                return;
            }
        }
    }
}
