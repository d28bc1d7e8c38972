/*
 * Each test builds a fresh ActivityRef and signs an in-memory user into the FirebaseAuth of a new
 * app name. A message goes to its handler with the AuthRequest first; the main looper is idled so
 * posted callbacks run, and the reply list arrives in a CompletableFuture: [result] on success,
 * [code, message, details] on error. Provider flows complete only once the stub sign-in screen is
 * started from the intent ActivityRef recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The Android host: launches ActivityRef and sends the Dart side's messages through its channels.
@RunWith(RobolectricTestRunner.class)
public class ActivityRefTest {
    /**
     * What an ApiError NO_CURRENT_USER reply looks like, its details being null.
     */
    private static final List<Object> NO_USER = Arrays.asList("NO_CURRENT_USER", "No user currently signed in.", null);
    /**
     * Gives each test its own app name; FirebaseAuth instances are kept per app for good, so a
     * reused name would keep the last test's user, tenant and pending flow.
     */
    private static int apps;
    private final AuthRequest request = new AuthRequest();
    private ActivityRef activity;
    private FirebaseAuth auth;
    private AuthUser user;

    @Before
    public void signIn() {
        activity = Robolectric.buildActivity(ActivityRef.class).setup().get();
        request.appName = "app" + ++apps;
        auth = FirebaseAuthFactory.getAuth(request.appName);
        // Linked to the password provider only; the reauthenticate and unlink tests rely on that.
        user = new AuthUser(request.appName, "password");
        user.email = "ann@example.com";
        auth.currentUser = user;
    }

    private CompletableFuture<Object> start(String message, Object... args) {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        // The AuthRequest always goes first, then the message's own arguments in order.
        List<Object> arguments = new ArrayList<>(Collections.singletonList(request));
        arguments.addAll(Arrays.asList(args));
        // reply::complete is the ReplyCallback, so the future completes whenever the handler
        // replies, now or later.
        activity.channels.get(message).handle(arguments, reply::complete);
        // Runs callbacks posted to the main looper, such as task listeners; replies from other
        // threads are not covered, hence the timed wait in send.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private List<?> send(String message, Object... args) throws Exception {
        // The timeout turns a handler that never replies into a TimeoutException instead of a hung
        // test.
        return (List<?>) start(message, args).get(5, TimeUnit.SECONDS);
    }

    private List<?> providerFlow(String message, String providerId) throws Exception {
        ActionRequest action = new ActionRequest();
        action.providerId = providerId;
        CompletableFuture<Object> reply = start(message, action);
        assertFalse(reply.isDone());
        // Creates the stub sign-in screen from the intent ActivityRef asked to start; its onCreate
        // finishes the pending task.
        Robolectric.buildActivity(GenericIdpActivity.class, shadowOf(activity).getNextStartedActivity()).create();
        shadowOf(Looper.getMainLooper()).idle();
        return (List<?>) reply.get(5, TimeUnit.SECONDS);
    }

    private static void assertError(String code, List<?> reply) {
        // Status codes are only inside the toString item, so item 1 is searched for a substring,
        // with the whole reply as the failure message.
        assertTrue(reply.toString(), reply.get(1).toString().contains(code));
    }

    @Test
    public void reloadRepliesTheUser() throws Exception {
        // AuthUser does not override equals, so this checks that the very same user object comes
        // back.
        assertEquals(Arrays.asList(user), send("reload"));
    }

    @Test
    public void messagesWithNobodySignedInReplyNoCurrentUser() throws Exception {
        // Every message checks for a user first: updatePhoneNumber with a password credential
        // replies NO_CURRENT_USER here but INVALID_CREDENTIAL when someone is signed in.
        auth.currentUser = null;
        Map<String, String> credential = Map.of("providerId", "password");
        assertEquals(NO_USER, send("reauthenticateWithCredential", credential));
        assertEquals(NO_USER, send("reload"));
        // The cast passes one null argument; a bare null would be a null varargs array and make
        // Arrays.asList in start throw NullPointerException.
        assertEquals(NO_USER, send("sendEmailVerification", (Object) null));
        assertEquals(NO_USER, send("unlink", "password"));
        assertEquals(NO_USER, send("updateEmail", "bob@example.com"));
        assertEquals(NO_USER, send("delete"));
        assertEquals(NO_USER, send("updatePassword", "secret"));
        assertEquals(NO_USER, send("updatePhoneNumber", credential));
        assertEquals(NO_USER, send("updateProfile", new ProfileUpdateData()));
        assertEquals(NO_USER, send("verifyBeforeUpdateEmail", "bob@example.com", null));
        assertEquals(NO_USER, send("getIdToken", false));
        assertEquals(NO_USER, send("linkWithCredential", credential));
    }

    @Test
    public void updateEmailChangesTheEmail() throws Exception {
        assertEquals(Arrays.asList(user), send("updateEmail", "bob@example.com"));
        assertEquals("bob@example.com", user.email);
    }

    @Test
    public void updatePasswordChangesThePassword() throws Exception {
        assertEquals(Arrays.asList(user), send("updatePassword", "secret"));
        assertEquals("secret", user.password);
    }

    @Test
    public void updateProfileSetsTheNameAndClearsThePhoto() throws Exception {
        user.photoUri = Uri.parse("https://example.com/ann.png");
        ProfileUpdateData profile = new ProfileUpdateData();
        profile.displayName = "Ann";
        profile.displayNameChanged = true;
        // photoUrlChanged with a null photoUrl clears the photo, while the name is set because its
        // flag is true too.
        profile.photoUrlChanged = true;
        assertEquals(Arrays.asList(user), send("updateProfile", profile));
        assertEquals("Ann", user.displayName);
        assertNull(user.photoUri);
    }

    @Test
    public void updatePhoneNumberSetsTheNumber() throws Exception {
        // providerId phone makes CredentialParser build a PhoneCredential, taking phoneNumber from
        // the same map.
        assertEquals(Arrays.asList(user), send("updatePhoneNumber", Map.of("providerId", "phone", "phoneNumber", "+15550100")));
        assertEquals("+15550100", user.phoneNumber);
    }

    @Test
    public void malformedCredentialsReplyInvalidCredential() throws Exception {
        // Only the code is checked; a password credential is not a phone credential, and an empty
        // map has no providerId, so parsing gives null.
        assertEquals("INVALID_CREDENTIAL", send("updatePhoneNumber", Map.of("providerId", "password")).get(0));
        assertEquals("INVALID_CREDENTIAL", send("linkWithCredential", Map.of()).get(0));
        assertEquals("INVALID_CREDENTIAL", send("reauthenticateWithCredential", Map.of()).get(0));
    }

    @Test
    public void sendEmailVerificationSendsToTheUser() throws Exception {
        assertEquals(Collections.singletonList(null), send("sendEmailVerification", (Object) null));
        // sentEmails is static and shared by every test, so only its last entry is checked.
        assertEquals("ann@example.com", AuthBackend.sentEmails.get(AuthBackend.sentEmails.size() - 1));
        ActionCodeSettingsData settings = new ActionCodeSettingsData();
        settings.url = "https://example.com/verified";
        assertEquals(Collections.singletonList(null), send("sendEmailVerification", settings));
        // With settings the stub backend appends their url after a space.
        assertEquals("ann@example.com https://example.com/verified", AuthBackend.sentEmails.get(AuthBackend.sentEmails.size() - 1));
    }

    @Test
    public void verifyBeforeUpdateEmailSendsToTheNewAddress() throws Exception {
        assertEquals(Collections.singletonList(null), send("verifyBeforeUpdateEmail", "bob@example.com", null));
        // The email goes to the new address, not to the user's current one.
        assertEquals("bob@example.com", AuthBackend.sentEmails.get(AuthBackend.sentEmails.size() - 1));
    }

    @Test
    public void getIdTokenRefreshesOnlyWhenForced() throws Exception {
        // The first call makes a token; an unforced call returns the cached one, a forced call
        // replaces it with a new random one.
        Object token = send("getIdToken", false).get(0);
        assertEquals(token, send("getIdToken", false).get(0));
        assertNotEquals(token, send("getIdToken", true).get(0));
    }

    @Test
    public void linkWithCredentialAddsTheProviderOnce() throws Exception {
        assertEquals(Arrays.asList(user), send("linkWithCredential", Map.of("providerId", "github.com")));
        assertTrue(user.providerIds.contains("github.com"));
        // Linking the same provider twice fails with status 17015.
        assertError("17015", send("linkWithCredential", Map.of("providerId", "github.com")));
    }

    @Test
    public void reauthenticateWithCredentialNeedsALinkedProvider() throws Exception {
        assertEquals(Arrays.asList(user), send("reauthenticateWithCredential", Map.of("providerId", "password")));
        // github.com was never linked to this user, so reauthenticating with it fails with 17016.
        assertError("17016", send("reauthenticateWithCredential", Map.of("providerId", "github.com")));
    }

    @Test
    public void unlinkRemovesALinkedProvider() throws Exception {
        // With two providers both can be unlinked; once the list is empty a further unlink fails
        // with 17016.
        user.providerIds.add("github.com");
        assertEquals(Arrays.asList(user), send("unlink", "github.com"));
        assertEquals(Arrays.asList(user), send("unlink", "password"));
        assertTrue(user.providerIds.isEmpty());
        assertError("17016", send("unlink", "password"));
    }

    @Test
    public void deleteSignsTheUserOut() throws Exception {
        assertEquals(Collections.singletonList(null), send("delete"));
        assertNull(auth.getCurrentUser());
    }

    @Test
    public void linkWithProviderLinksOnceTheScreenHasRun() throws Exception {
        assertEquals(Arrays.asList(user), providerFlow("linkWithProvider", "github.com"));
        assertTrue(user.providerIds.contains("github.com"));
    }

    @Test
    public void reauthenticateWithProviderRepliesOnceTheScreenHasRun() throws Exception {
        assertEquals(Arrays.asList(user), providerFlow("reauthenticateWithProvider", "password"));
    }

    @Test
    public void aSecondProviderFlowWhileOneIsPendingIsRefused() throws Exception {
        ActionRequest action = new ActionRequest();
        action.providerId = "github.com";
        CompletableFuture<Object> first = start("linkWithProvider", action);
        // The tracker still holds the first task, so tryStart refuses and the second message
        // replies 17057 at once, leaving the first pending.
        assertError("17057", send("reauthenticateWithProvider", action));
        assertFalse(first.isDone());
    }

    @Test
    public void providerFlowsWithNoActivityReplyAnError() throws Exception {
        ((FirebaseAuthApi) ((FirebaseAuthHandler) activity.channels.get("linkWithProvider")).api).activityRef = null;
        ActionRequest action = new ActionRequest();
        action.providerId = "github.com";
        // All handlers share one FirebaseAuthApi, so clearing its activityRef makes both provider
        // messages reply with IllegalStateException as item 0.
        assertEquals("IllegalStateException", send("linkWithProvider", action).get(0));
        assertEquals("IllegalStateException", send("reauthenticateWithProvider", action).get(0));
    }

    @Test
    public void theTenantIsSetOnTheAuth() throws Exception {
        request.tenantId = "tenant-1";
        send("reload");
        assertEquals("tenant-1", auth.tenantId);
    }
}
