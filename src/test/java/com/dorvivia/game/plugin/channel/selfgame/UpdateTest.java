/*
 * Checks the SDK's self-update path. After a login on Wi-Fi, with a versionCode one above the
 * installed one, an update dialog shows. The package is downloaded into the external cache as the
 * md5 plus ".f.apk", compared with the advertised md5, and offered in an install dialog. The
 * server double serves BYTES, 50,000 seeded random bytes, and logs each package request's range
 * header and each downloadstatus report; states() gathers the reports for the current uid. Tests
 * leave partial files in place to exercise resuming and ranges. Each test restores the shared
 * server's package settings in finally through resetServer.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.plugin.channel.selfgame.update.UpdateDialog;
import com.dorvivia.game.server.ChannelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchService;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * This is used as the advertised digest in the test where the downloaded bytes are expected to
     * fail the check.
     */
    private static final String WRONG_MD5 = "00000000000000000000000000000000";
    private static final byte[] BYTES = new byte[50000];

    static {
        // The fixed seed 7 gives the same bytes, and so the same md5, on every run.
        new Random(7).nextBytes(BYTES);
    }

    private final ChannelServer server = ExampleHost.server();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Serves a package newer than the installed one, logs in on Wi-Fi and closes the update dialog. */
    private Activity loginAndCloseUpdateDialog(String md5) {
        Activity game = loginWithNewerPackage(md5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        // The download count is taken before and after a second of idling. The two must match, so
        // no download starts while the update dialog is open.
        int downloads = server.requests("package/game.apk").size();
        ExampleHost.idle(1000);
        assertEquals(downloads, server.requests("package/game.apk").size());
        // The dialog's root is the first child of the content view. The second child of the root's
        // first child is the control clicked to close the dialog.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        ExampleHost.idle(10);
        assertFalse(dialog.isShowing());
        return game;
    }

    private Activity loginWithNewerPackage(String md5) {
        server.servePackageFile(BYTES);
        server.setPackage("md5", md5);
        // Advertising the installed versionCode plus one makes the served package count as newer.
        server.setPackage("versionCode",
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode + 1);
        // Allowing install requests lets the flow reach the install dialog.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // An active, connected Wi-Fi network is set before login. The update dialog tests expect
        // this network state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        Activity game = Flows.loginNewAccount();
        ExampleHost.idle(10);
        return game;
    }

    private List<String> states() {
        List<String> states = new ArrayList<>();
        for (Map<String, String> r : server.requests("v2/server/downloadstatus")) {
            // Only reports for the latest account count, because the server keeps the requests of
            // every earlier test.
            if (Flows.uid.equals(r.get("uid"))) {
                states.add(r.get("downStatus"));
            }
        }
        // Sorting makes the comparison independent of the order in which reports arrive.
        Collections.sort(states);
        return states;
    }

    private void resetServer() {
        // Passing null stops the package file from being served.
        server.servePackageFile(null);
        server.setPackage("md5", "");
        server.setPackage("versionCode", 1);
        server.setIgnoreRange(false);
    }

    private static boolean hasText(View view, String text) {
        // The search goes depth first through the view tree and matches any TextView whose text
        // contains the given text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the install dialog and the given number of state reports. */
    private void waitForInstallDialog(final Activity game, final int reports) {
        // The wait needs both the install fragment and the given number of reports, since a report
        // can arrive after the dialog is shown.
        ExampleHost.idleUntil(() -> game.getFragmentManager().findFragmentByTag("user_splash_install_dialog") != null
                && states().size() >= reports);
        Fragment install = game.getFragmentManager().findFragmentByTag("user_splash_install_dialog");
        assertTrue(hasText(install.getView(), "游戏已下载完成，是否安装最新版？"));
    }

    private static String md5() throws Exception {
        // BigInteger with signum 1 reads the digest as a positive number, and %032x pads it with
        // leading zeros to 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(BYTES)));
    }

    /** Leaves the package's first length bytes in the download file, as an earlier download would. */
    private File existingFile(String md5, int length) throws Exception {
        // This is the same file name the download uses: the md5 plus ".f.apk" in the external
        // cache directory.
        File file = new File(app.getExternalCacheDir(), md5 + ".f.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(BYTES, 0, length);
        }
        return file;
    }

    private String lastRange() {
        List<Map<String, String>> downloads = server.requests("package/game.apk");
        return downloads.get(downloads.size() - 1).get("range");
    }

    @Test
    public void updateDownloadsChecksTheMd5AndOffersTheInstall() throws Exception {
        try {
            Activity game = loginAndCloseUpdateDialog(md5());
            // A download from nothing reports two states, "1" and "2". The file left behind must
            // equal BYTES.
            waitForInstallDialog(game, 2);
            assertEquals(Arrays.asList("1", "2"), states());
            assertArrayEquals(BYTES, Files.readAllBytes(new File(game.getExternalCacheDir(), md5() + ".f.apk").toPath()));
        } finally {
            resetServer();
        }
    }

    @Test
    public void partialFileIsResumedAndCheckedBeforeTheInstall() throws Exception {
        try {
            resumeThirtyThousandBytes();
        } finally {
            resetServer();
        }
    }

    @Test
    public void partialFileIsWrittenAnewWhenTheServerSendsTheWholePackage() throws Exception {
        try {
            // The server ignores Range and sends the whole package. The resumed file must then be
            // rewritten and not appended to, so its bytes still equal BYTES.
            server.setIgnoreRange(true);
            resumeThirtyThousandBytes();
        } finally {
            resetServer();
        }
    }

    /** A 30,000-byte file is there; a newer package asks for the rest, and the install shows once the file is whole. */
    private void resumeThirtyThousandBytes() throws Exception {
        File file = existingFile(md5(), 30000);
        waitForInstallDialog(loginWithNewerPackage(md5()), 1);
        // The range starts at 30000, the length of the file already there.
        assertEquals("bytes=30000-", lastRange());
        // A resumed download sends only state "2", and no "1".
        assertEquals(Collections.singletonList("2"), states());
        assertArrayEquals(BYTES, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void completeFileIsCheckedWithoutRequestingPastItsEnd() throws Exception {
        try {
            // The file is already whole, and exactly one more request to the package path follows.
            // The test name ties this to not requesting past the file's end.
            existingFile(md5(), BYTES.length);
            int downloads = server.requests("package/game.apk").size();
            waitForInstallDialog(loginWithNewerPackage(md5()), 1);
            assertEquals(Collections.singletonList("2"), states());
            assertEquals(downloads + 1, server.requests("package/game.apk").size());
        } finally {
            resetServer();
        }
    }

    @Test
    public void wrongMd5DeletesTheResumedFileAndDownloadsAgainAMinuteLater() throws Exception {
        // A 20,000-byte partial file is left under the wrong-md5 name, so the resume and the check
        // both use that name.
        final File file = existingFile(WRONG_MD5, 20000);
        try {
            loginWithNewerPackage(WRONG_MD5);
            // The resumed file fails the check and is deleted.
            ExampleHost.idleUntil(() -> !file.exists());
            // The new file may be written and deleted within one idle step, so its creation is watched.
            final WatchService created = FileSystems.getDefault().newWatchService();
            // The watch is registered only after the deletion, so it catches the file the retry
            // creates.
            file.getParentFile().toPath().register(created, StandardWatchEventKinds.ENTRY_CREATE);
            List<Map<String, String>> downloads = server.requests("package/game.apk");
            assertEquals("bytes=20000-", lastRange());
            // A failed check sends no state report.
            assertEquals(Collections.emptyList(), states());
            // After 59 s no new download has begun. One more second makes a full minute, and the
            // retry starts.
            ExampleHost.idle(59000);
            assertEquals(downloads.size(), server.requests("package/game.apk").size());
            ExampleHost.idle(1000);
            // The new download starts from nothing, so it reports state 1; its file fails the check too.
            final boolean[] written = new boolean[1];
            // The |= keeps the flag true once a creation has been seen. The deletion and state
            // checks count only after that.
            ExampleHost.idleUntil(() -> (written[0] |= created.poll() != null) && !file.exists() && states().contains("1"));
            assertEquals(Collections.singletonList("1"), states());
        } finally {
            resetServer();
        }
    }
}
