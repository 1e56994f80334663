/*
 * Robolectric tests that drive the launched activity only through its views and the shadows of
 * system services. Before each test a fresh activity comes from Launch.start, so no state carries
 * from one test to the next. The helpers type text, click, hand back gallery results and answer
 * dialogs, then idle the main looper so that queued work runs before any assertion. Results are
 * read from view visibility and text, toasts, the shadow notification manager and the files
 * written to the public Pictures folder. The stub ads load one second of looper time after loadAd,
 * and only the rewarded test moves the clock that far.
 */
package com.dalrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Toast expected when a picked image is wider or taller than the limit; the oversized test
     * checks it for 4097 on either side.
     */
    private static final String TOO_LARGE = "Lütfen 4096x4096 pixel boyutunu aşmayın.";

    /**
     * Replaced before every test by launch, so each test sees the first screen with both pickers
     * empty.
     */
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Launch.start();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Idling after the click runs whatever the click posted to the main looper, such as toasts and
     * dialogs, before the caller asserts.
     */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both fields are set before bt_onayla is pressed; the blank test passes whitespace-only
     * strings to check that they count as empty.
     */
    private void confirm(String soz, String kadi) {
        ((EditText) view(R.id.et_soz)).setText(soz);
        ((EditText) view(R.id.et_kadi)).setText(kadi);
        click(R.id.bt_onayla);
    }

    /** Picks an image of the given size from the picker, as the gallery would hand it back. */
    private Intent pick(int picker, int width, int height, int resultCode) throws Exception {
        // A real PNG of the asked size, because the activity reads the image back through the Uri
        // that is handed to it.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The hint makes Robolectric's BitmapFactory report this width and height when it decodes
        // the file's Uri.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(file), width, height);
        click(picker);
        // The click must have started the picker for a result with request code 100; otherwise the
        // assertion fails before any result is sent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        // Returns the file's Uri as the result data, with either OK or CANCELED, as a gallery app
        // would.
        shadowOf(activity).receiveResult(request.intent, resultCode, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return request.intent;
    }

    private int shownWidth(int id) {
        Drawable drawable = ((ImageView) view(id)).getDrawable();
        // -1 means the view holds no bitmap at all, which the oversized test uses to show that
        // nothing was taken.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void disconnect() {
        // With no active network info the device looks offline to the activity, and its confirm
        // and save checks refuse to go on.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private Notification notification() {
        // Returns null when nothing was posted under id 1, which the failed-save test asserts.
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void launchShowsInputScreenAndAsksForStorage() {
        assertEquals(View.VISIBLE, view(R.id.rl_anasayfa).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.rl_Kaydet).getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void pickedBackgroundBecomesPreviewBackground() throws Exception {
        Intent request = pick(R.id.img_pickbg, 30, 20, Activity.RESULT_OK);
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());
        assertEquals(30, shownWidth(R.id.img_pickbg));
        // A cancelled 50-wide pick must leave the earlier 30-wide image in place.
        pick(R.id.img_pickbg, 50, 50, Activity.RESULT_CANCELED);
        assertEquals(30, shownWidth(R.id.img_pickbg));
        confirm("Söz", "ad");
        // Confirming copies the picked background into the preview's img_bg.
        assertEquals(30, shownWidth(R.id.img_bg));
    }

    /** Only the default graphics mode gives the picked image's size to the app's own size check. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void oversizedPickIsRefused() throws Exception {
        // 4097 is one past the 4096 in the message; each of the four refused picks adds one toast,
        // which gives the count of 4.
        pick(R.id.img_pickbg, 4097, 1, Activity.RESULT_OK);
        assertEquals(TOO_LARGE, ShadowToast.getTextOfLatestToast());
        pick(R.id.img_pickbg, 1, 4097, Activity.RESULT_OK);
        pick(R.id.img_pickp, 4097, 1, Activity.RESULT_OK);
        pick(R.id.img_pickp, 1, 4097, Activity.RESULT_OK);
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(-1, shownWidth(R.id.img_pickbg));
        assertEquals(-1, shownWidth(R.id.img_pickp));
    }

    @Test
    public void pickedProfileShowsInPreview() throws Exception {
        pick(R.id.img_pickp, 40, 20, Activity.RESULT_OK);
        assertEquals(40, shownWidth(R.id.img_pickp));
        confirm("Söz", "ad");
        assertEquals(40, shownWidth(R.id.img_pickpp));
    }

    @Test
    public void confirmShowsPreview() {
        confirm("Bir söz", "kullanici");
        assertEquals("Bir söz", text(R.id.tw_sozz));
        assertEquals("@kullanici", text(R.id.Tw_kulladi));
        assertEquals(View.INVISIBLE, view(R.id.rl_anasayfa).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rl_Kaydet).getVisibility());
    }

    @Test
    public void confirmRefusesBlankFieldsAndNoNetwork() {
        // The first two confirms fail on a blank field and show two toasts; the third fails only
        // on the network, and the preview stays hidden with tw_sozz still empty.
        confirm("Söz", "  ");
        assertEquals("Lütfen Bütün Alanları Doldurunuz.", ShadowToast.getTextOfLatestToast());
        confirm(" ", "ad");
        assertEquals(2, ShadowToast.shownToastCount());
        disconnect();
        confirm("Söz", "ad");
        assertEquals("İşlemi Onaylamak İçin İnternet Bağlantınızı Açın", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, view(R.id.rl_Kaydet).getVisibility());
        assertEquals("", text(R.id.tw_sozz));
    }

    @Test
    public void fontStepsWrapAndTakeAssetFont() {
        // The counter wraps in both directions: one step back from the start shows 10/10, and two
        // steps forward from there give 1 and then 2.
        click(R.id.bt_sozfont_geri);
        assertEquals("Yazı Stili\n10/10", text(R.id.Yazi_stil));
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "Moinho.otf");
        assertSame(font, ((TextView) view(R.id.tw_sozz)).getTypeface());
        assertSame(font, ((TextView) view(R.id.Yazi_stil)).getTypeface());
        click(R.id.bt_sozfont_ileri2);
        click(R.id.bt_sozfont_ileri2);
        assertEquals("Yazı Stili\n2/10", text(R.id.Yazi_stil));
        assertSame(Typeface.createFromAsset(activity.getAssets(), "Sary Soft.otf"), ((TextView) view(R.id.tw_sozz)).getTypeface());
    }

    private AlertDialog openColourPicker() {
        click(R.id.bt_sozrengi);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Touches the picker's saturation and value square at (x, y). */
    private void touch(AlertDialog picker, float x, float y) {
        // ACTION_DOWN at the given point inside ambilwarna_viewSatBri; points far outside the
        // square are used to reach its edges.
        picker.findViewById(R.id.ambilwarna_viewSatBri).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void answer(AlertDialog picker, int button) {
        picker.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourOkSetsQuoteColourAndNextStart() {
        TextView quote = (TextView) view(R.id.tw_sozz);
        AlertDialog picker = openColourPicker();
        // A point far past the top right of the square; the test expects opaque red to be taken
        // when OK is pressed.
        touch(picker, 10000, 0);
        answer(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0xFFFF0000, quote.getCurrentTextColor());
        picker = openColourPicker();
        // A point far past the bottom right, but it is cancelled, so the quote keeps red.
        touch(picker, 10000, 10000);
        answer(picker, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0xFFFF0000, quote.getCurrentTextColor());
        // OK with no touch still gives red, so the picker reopens on the last accepted colour.
        answer(openColourPicker(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0xFFFF0000, quote.getCurrentTextColor());
    }

    @Test
    public void dragMovesBoxKeepingGrip() {
        View box = view(R.id.Kadi_pp);
        // The grip is the touch point minus the margins at ACTION_DOWN. Down at (300,200) with
        // margins 0,0 gives a grip of (300,200); a move to (350,260) gives margins 50,60. The next
        // down at (100,100) gives a grip of (50,40), so a move to (90,120) gives 40,80.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 350, 260, 0));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) box.getLayoutParams();
        assertEquals(50, params.leftMargin);
        assertEquals(60, params.topMargin);
        box.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 100, 100, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 90, 120, 0));
        assertEquals(40, params.leftMargin);
        assertEquals(80, params.topMargin);
    }

    @Test
    public void backShowsInputScreenKeepingPreview() {
        // Going back must leave the preview text as it was confirmed.
        confirm("Söz", "ad");
        click(R.id.bt_geri);
        assertEquals(View.VISIBLE, view(R.id.rl_anasayfa).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.rl_Kaydet).getVisibility());
        assertEquals("Söz", text(R.id.tw_sozz));
    }

    private File[] pictures() {
        // File.listFiles returns null when the folder does not exist, which the no-network test
        // allows for.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
    }

    private File savedPicture() {
        File[] saved = pictures();
        // Exactly one file is expected, so each save writes a single picture.
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void saveWritesJpegAndOpensIt() throws Exception {
        confirm("Söz", "ad");
        click(R.id.bt_kaydet);
        File saved = savedPicture();
        assertTrue(saved.getName(), saved.getName().matches("sozyaz_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpg"));
        byte[] start = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            in.read(start);
        }
        // JPEG files start with the bytes 0xFF 0xD8; masking with 0xFF turns Java's signed bytes
        // into the range 0 to 255 before they are joined.
        assertEquals(0xFFD8, ((start[0] & 0xFF) << 8) | (start[1] & 0xFF));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Resim " + saved.getPath() + " konumuna"));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(saved), open.getData());
        assertEquals("image/*", open.getType());
        assertEquals("Resim Galeriye Kaydedildi", shadowOf(notification()).getContentText());
        assertEquals(View.VISIBLE, view(R.id.bt_kaydet).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bt_geri).getVisibility());
    }

    @Test
    public void failedSaveIsNotReportedAsSaved() throws Exception {
        confirm("Söz", "ad");
        // Storage whose Pictures folder leaves no room for the file name in Linux's 4096-byte path.
        Path storage = Files.createTempDirectory("storage");
        // Each step adds a separator and a 100-character name, which stays under Linux's 255-byte
        // name limit. The loop ends between 3900 and 4000 characters, so the last segment is 69 to
        // 169 characters long.
        while (storage.toString().length() < 3900) {
            storage = storage.resolve("d".repeat(100));
        }
        // The folder path ends at 4070 characters, the current length plus a separator plus 4069
        // minus that length. A separator and the 30-character sozyaz_ name then pass 4096.
        ShadowEnvironment.setExternalStoragePublicDirectory(Files.createDirectories(storage.resolve("d".repeat(4069 - storage.toString().length()))));
        click(R.id.bt_kaydet);
        assertEquals("Resim Kaydedilemedi.", ShadowToast.getTextOfLatestToast());
        // A failed write must post no "saved" notification.
        assertNull(notification());
        assertEquals(View.VISIBLE, view(R.id.bt_kaydet).getVisibility());
    }

    @Test
    public void rewardedSaveNotifiesAndShowsControlsAgain() {
        confirm("Söz", "ad");
        // One second of looper time runs the stub's delayed load, which calls
        // onRewardedVideoAdLoaded and so the toast; the save then goes through the rewarded path,
        // whose stub show calls every callback at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Reklam Yüklendi Resmi Kaydedebilirsiniz.", ShadowToast.getTextOfLatestToast());
        click(R.id.bt_kaydet);
        savedPicture();
        Notification notification = notification();
        assertEquals("Resim Galeriye Kaydedildi", shadowOf(notification).getContentText());
        assertEquals(R.drawable.sozyazlogo, notification.getSmallIcon().getResId());
        assertEquals(View.VISIBLE, view(R.id.bt_kaydet).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bt_sozrengi).getVisibility());
    }

    @Test
    public void saveWithoutNetworkWritesNothing() {
        confirm("Söz", "ad");
        disconnect();
        click(R.id.bt_kaydet);
        assertEquals("Resmi Kaydetmek İçin İnternet Bağlantınızı Açın", ShadowToast.getTextOfLatestToast());
        // Null or empty both mean no picture was written.
        assertTrue(pictures() == null || pictures().length == 0);
    }
}
