/*
 * Robolectric tests drive the activities against an in-process FestServer started before each test
 * with an opening balance of 500. The server's URL reaches the app only through the
 * soltaria.server system property. Tests repoint that property to force errors: an unknown path
 * gives a 404, and port 1 gives a refused connection. Network answers arrive asynchronously, so
 * helpers poll the main looper until a toast appears or an activity starts. Assertions then check
 * the "user_details" preferences, the toast text and which activity the resulting intent targets.
 */
package soltaria.souvik.com.soltaria2k17;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import festserver.FestServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import soltaria.souvik.com.soltaria2k17.registration.registerInterface;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    private HttpServer server;
    private SharedPreferences prefs;
    private String address;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. The balance of 500 is the "500" that later
        // tests expect as a new account's money.
        server = FestServer.start(0, 500);
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Set before any activity is built; register reads it again on each click.
        System.setProperty("soltaria.server", address + "registration/");
        // The same preferences file the activities write, so tests can seed it and inspect it.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_details", Context.MODE_PRIVATE);
    }

    /**
     * The server only serves the /registration/ context, so the JDK server answers this path with
     * 404. That gives the app a null body rather than a connection failure.
     */
    private void serverAnswersWithAnError() {
        System.setProperty("soltaria.server", address + "gone/");
    }

    @After
    public void stopServer() {
        // A fresh server per test restarts account ids at 1, which the registration test relies
        // on.
        server.stop(0);
    }

    /**
     * Asserts the intent targets the expected class, then builds the activity with that intent so
     * its extras arrive. setup runs it through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper until an activity is started or a toast is shown, then answers the started one. */
    private static Intent waitForAnswer() throws InterruptedException {
        // 200 rounds of 25 ms allow about five seconds for the answer. Returning null when only a
        // toast appeared lets failure cases assert that nothing was started. A toast shown earlier
        // would end the wait at once, which is why tests call ShadowToast.reset before a second
        // wait.
        for (int i = 0; i < 200; i++) {
            // Runs callbacks that Retrofit posted to the main looper, such as starting an activity
            // or showing a toast.
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null || ShadowToast.getLatestToast() != null) return next;
            Thread.sleep(25);
        }
        throw new AssertionError("no answer from the server");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the started intent right after the click. This only catches navigation done
     * synchronously in the handler, and gives null when the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Registers through the server directly with a blocking call and returns the new id. It uses
     * the current property, so it must run before serverAnswersWithAnError.
     */
    private String registerAccount(String phone, String pass) throws Exception {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("soltaria.server"))
                .addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit.create(registerInterface.class)
                .registerValues("N", phone, "e", "c", pass, "").execute().body().getId();
    }

    private void signedIn(String id, String money) {
        // Writes the same three keys a successful registration stores, with commit so they are
        // present before the activity is built.
        prefs.edit().putString("id", id).putString("money", money).putString("ref", "SOLX").commit();
    }

    @Test
    public void homeListsCategoriesAndOpensTheChosenOnesEvents() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categories = (ListView) home.findViewById(R.id.categories);
        assertEquals(8, categories.getCount());
        assertEquals("Food Fest", categories.getItemAtPosition(7));
        // Position 1 is "Gaming", so the extra must read "1 Gaming".
        shadowOf(categories).performItemClick(1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("1 Gaming", intent.getStringExtra("index"));

        event events = open(event.class, intent);
        RecyclerView cards = (RecyclerView) events.findViewById(R.id.recycler_vie);
        // Without a measure and layout pass, the RecyclerView creates no card views, and the title
        // lookup below would find nothing. findViewById returns the first card's title.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 4000);
        assertEquals(6, cards.getAdapter().getItemCount());
        assertEquals("FIFA 11", text(events, R.id.title));
    }

    @Test
    public void teamPageOpensWithItsToolbarColour() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        kteam team = open(kteam.class, click(home, R.id.team));
        Toolbar toolbar = (Toolbar) team.findViewById(R.id.teamtoolbar);
        // ARGB value, fully opaque.
        assertEquals(0xffff337a, ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void walletShowsTheAccountAndLogoutGoesHome() {
        signedIn("4", "250");
        wallet w = Robolectric.buildActivity(wallet.class).setup().get();
        assertEquals("Rs. 250", text(w, R.id.moneyhave));
        assertEquals("Your referral Code be SOLX", text(w, R.id.refsec));

        open(MainActivity.class, click(w, R.id.logoutbutt));
        // Logout stores the string "N/A" rather than removing the keys, so the assertions read
        // "N/A" and not the null default.
        assertEquals("N/A", prefs.getString("id", null));
        assertEquals("N/A", prefs.getString("money", null));
        assertEquals("Logged Out successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInWithABadPhoneShowsTheErrorAndSendsNothing() throws Exception {
        // Points at a port with no server, so if validation let a request through it would produce
        // a failure toast. The null toast checked below shows nothing was sent.
        System.setProperty("soltaria.server", "http://127.0.0.1:1/registration/");
        signin s = Robolectric.buildActivity(signin.class).setup().get();
        type(s, R.id.phone, "12345");
        assertNull(click(s, R.id.login));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(s.getString(R.string.mobileerror), ((EditText) s.findViewById(R.id.phone)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void signInWhenSignedInGoesToTheWallet() {
        signedIn("4", "250");
        signin s = Robolectric.buildActivity(signin.class).setup().get();
        // With an id already stored, signin finishes itself and starts the wallet during setup.
        assertTrue(s.isFinishing());
        open(wallet.class, shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void registerStoresTheAccountAndGoesHome() throws Exception {
        signin s = Robolectric.buildActivity(signin.class).setup().get();
        register r = open(register.class, click(s, R.id.notreg));
        type(r, R.id.name, "Asha");
        type(r, R.id.phone, "9876543210");
        type(r, R.id.email, "asha@example.com");
        type(r, R.id.college, "Fest College");
        type(r, R.id.password, "secret");
        type(r, R.id.events, "Robo Ranger");
        // The first submit gets a 404, so it shows the toast and starts nothing. The second
        // submit, after the property is restored, succeeds.
        serverAnswersWithAnError();
        r.findViewById(R.id.registerbutton).performClick();
        assertNull(waitForAnswer());
        assertEquals("Something went Wrong contact registration Desk", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        System.setProperty("soltaria.server", address + "registration/");
        r.findViewById(R.id.registerbutton).performClick();
        open(MainActivity.class, waitForAnswer());
        // "1" because this is the first account on a fresh server; "500" is the opening balance.
        assertEquals("1", prefs.getString("id", null));
        assertEquals("500", prefs.getString("money", null));
        assertTrue(prefs.getString("ref", "").length() > 0);
    }

    @Test
    public void signInStoresTheAccountOnlyForTheRightPassword() throws Exception {
        String id = registerAccount("9876543210", "secret");
        signin s = Robolectric.buildActivity(signin.class).setup().get();
        type(s, R.id.phone, "9876543210");
        type(s, R.id.password, "wrong");
        s.findViewById(R.id.login).performClick();
        // A wrong password starts nothing and leaves the id unset, so the "N/A" default comes
        // back.
        assertNull(waitForAnswer());
        assertEquals("Something went Wrong contact registration Desk", ShadowToast.getTextOfLatestToast());
        assertEquals("N/A", prefs.getString("id", "N/A"));

        ShadowToast.reset();
        type(s, R.id.password, "secret");
        s.findViewById(R.id.login).performClick();
        open(MainActivity.class, waitForAnswer());
        assertEquals(id, prefs.getString("id", null));
        assertEquals("500", prefs.getString("money", null));
    }

    @Test
    public void payingACounterStoresTheNewBalanceAndShowsItInTheWallet() throws Exception {
        // The payer is account 1 with 500, and the counter is account 2. Paying 120 should leave
        // 120 subtracted from 500, so 380, both in preferences and on the wallet page.
        signedIn(registerAccount("9876543210", "secret"), "500");
        String counter = registerAccount("9123456789", "counter");
        pay p = open(pay.class, click(Robolectric.buildActivity(wallet.class).setup().get(), R.id.buy));
        type(p, R.id.counternumber, counter);
        type(p, R.id.amounttopay, "120");
        p.findViewById(R.id.payment).performClick();
        wallet w = open(wallet.class, waitForAnswer());
        assertEquals("380", prefs.getString("money", null));
        assertEquals("Rs. 380", text(w, R.id.moneyhave));
    }

    @Test
    public void payingMoreThanTheBalanceKeepsIt() throws Exception {
        signedIn(registerAccount("9876543210", "secret"), "500");
        String counter = registerAccount("9123456789", "counter");
        pay p = Robolectric.buildActivity(pay.class).setup().get();
        type(p, R.id.counternumber, counter);
        // One more than the balance of 500, which the server refuses. The app answers with its
        // payment toast, whose wording differs from the sign-in one, and keeps the stored 500.
        type(p, R.id.amounttopay, "501");
        p.findViewById(R.id.payment).performClick();
        assertNull(waitForAnswer());
        assertEquals("Something went Wrong contact at registration desk", ShadowToast.getTextOfLatestToast());
        assertEquals("500", prefs.getString("money", null));

        ShadowToast.reset();
        serverAnswersWithAnError();
        // A 404 from the server produces the same payment toast and also leaves the balance at
        // 500.
        p.findViewById(R.id.payment).performClick();
        assertNull(waitForAnswer());
        assertEquals("Something went Wrong contact at registration desk", ShadowToast.getTextOfLatestToast());
        assertEquals("500", prefs.getString("money", null));
    }

    @Test
    public void signInWithNoServerOrAnErrorAnswerGivesTheFailureToast() throws Exception {
        // Both a refused connection and a 404 must give the sign-in failure toast and store no id.
        System.setProperty("soltaria.server", "http://127.0.0.1:1/registration/");
        signin s = Robolectric.buildActivity(signin.class).setup().get();
        type(s, R.id.phone, "9876543210");
        s.findViewById(R.id.login).performClick();
        assertNull(waitForAnswer());
        assertEquals("Something went Wrong contact registration Desk", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        serverAnswersWithAnError();
        s.findViewById(R.id.login).performClick();
        assertNull(waitForAnswer());
        assertEquals("Something went Wrong contact registration Desk", ShadowToast.getTextOfLatestToast());
        assertEquals("N/A", prefs.getString("id", "N/A"));
    }
}
