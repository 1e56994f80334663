/*
 * Lets the user compose a quote card from two text fields, a background and a profile image picked
 * from the gallery, one of ten asset fonts and a picked text colour, then captures the window as a
 * JPEG in the public Pictures folder. Two RelativeLayouts act as screens: Bt_Onayla checks the
 * input, copies it into the preview views and swaps rl_Anasayfa for rl_Kaydet, and geri swaps
 * back. Saving needs a network connection and goes through a rewarded video ad when one is loaded,
 * with onRewarded calling ScreenSh; otherwise ScreenSh runs at once. Gallery picks share P_code,
 * which each click handler sets before openGalery so that onActivityResult knows which image to
 * update.
 */
package com.dalrotor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

@SuppressWarnings("deprecation")

public class MainActivity extends AppCompatActivity  implements RewardedVideoAdListener{

    ViewGroup rootLayout;

    /**
     * Offset between the finger's raw screen position and the dragged view's margins.
     * ChoiceTouchListener records it on ACTION_DOWN and subtracts it on each ACTION_MOVE, so the
     * view keeps its grip point instead of jumping to the finger.
     */
    int _xDelta;
    int _yDelta;
    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int PICK_IMAGE = 100;

    public EditText Et_soz;
    public EditText Et_kadi;

    public TextView Tw_Yazi_stil;
    public TextView Tw_soz;
    public TextView Tw_kadi;
    public ImageView img_pickpp;
    public ImageView img_pickbg;
    /**
     * Set to 1 for the background pick or 2 for the profile pick right before openGalery, and read
     * in onActivityResult. Its starting value 0 matches neither branch there.
     */
    public int P_code;
    /**
     * Both URIs stay null until a pick passes the 4096-pixel check, and Bt_Onayla passes them to
     * setImageURI on every confirm.
     */
    public Uri uri_pp;
    public Uri uri_bg;
    public Button Bt_Onayla;

    /**
     * Holds the last picked URI, whether or not the size check accepted it.
     */
    public Uri imageUri;

    LinearLayout Kadi_pp;

    AdView myadview;
    Button sozfontu_ileri;
    Button sozfontu_geri;
    Button sozrengi;
    Button kaydet;
    Button geri;

    RelativeLayout rl_Anasayfa;
    RelativeLayout rl_Kaydet;

    /**
     * Kept in the range 1..10 by the wrap-around in the two font buttons, and passed to the switch
     * in fontdegistir.
     */
    int font_code =1;
    /**
     * Current quote text colour and the colour the picker opens with; it changes only when the
     * picker is confirmed with OK.
     */
    int mDefColor;
    private RewardedVideoAd mRewardedVideoAd;


    ImageView img_bg;
    ImageView img_pp;
    ImageView kaydet_sozyaz_logo;

    private InterstitialAd mInterstitialAd;



/**
 * Starts an asynchronous load. The result arrives in onRewardedVideoAdLoaded or
 * onRewardedVideoAdFailedToLoad, and isLoaded in the save handler turns true only after the first
 * of these.
 */
private void loadRewardedVideoAd() {
    mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            new AdRequest.Builder().build());
}




    /**
     * Reads the active network info three times. It returns true only when that info is non-null,
     * available and connected, and the && short-circuit stops the later calls when no network is
     * active and the info is null.
     */
    public boolean networkConnection(){
        ConnectivityManager manager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        if(manager.getActiveNetworkInfo() !=null && manager.getActiveNetworkInfo().isAvailable() && manager.getActiveNetworkInfo().isConnected())
            return true;
        else
            return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Window features have to be requested before content is added, so this must stay ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_main);

        myadview = findViewById(R.id.banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        myadview.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        font_code = 1;

        mDefColor = ContextCompat.getColor(this, R.color.colorblack);
        // Write permission for external storage is requested at start with request code 1.
        // takeScreenshot needs it to write into the Pictures folder, and if writing fails its
        // catch reports the failure with a toast.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        // Looks up the same id as rl_Kaydet, so both fields refer to the save screen, which the
        // drag listener invalidates.
        rootLayout = findViewById(R.id.rl_Kaydet);


        Kadi_pp = findViewById(R.id.Kadi_pp);

        // Replaces the layout's own params for Kadi_pp with fixed 500x500 pixel RelativeLayout
        // params. This is what lets ChoiceTouchListener cast the view's params to
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(500,500);
        Kadi_pp.setLayoutParams(layoutParams);

        Kadi_pp.setOnTouchListener(new ChoiceTouchListener());


        // img_pickpp starts as the picker view R.id.img_pickp and gets the profile click listener
        // below. Bt_Onayla later reassigns the field to R.id.img_pickpp, the view already held in
        // img_pp.
        img_pickpp = findViewById(R.id.img_pickp);
        img_pp = findViewById(R.id.img_pickpp);
        img_pickbg = findViewById(R.id.img_pickbg);
        kaydet_sozyaz_logo = findViewById(R.id.img_sozyaz);
        Bt_Onayla = findViewById(R.id.bt_onayla);
        Et_soz = findViewById(R.id.et_soz);
        Et_kadi = findViewById(R.id.et_kadi);
        Tw_soz = findViewById(R.id.tw_sozz);
        Tw_kadi = findViewById(R.id.Tw_kulladi);
        Tw_Yazi_stil = findViewById(R.id.Yazi_stil);
        sozrengi = findViewById(R.id.bt_sozrengi);
        sozfontu_ileri = findViewById(R.id.bt_sozfont_ileri2);
        sozfontu_geri = findViewById(R.id.bt_sozfont_geri);
        rl_Anasayfa= findViewById(R.id.rl_anasayfa);
        rl_Kaydet = findViewById(R.id.rl_Kaydet);
        kaydet = findViewById(R.id.bt_kaydet);
        geri = findViewById(R.id.bt_geri);


        sozfontu_geri.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(View view) {

                // font_code code degeri --

                font_code--;
                // Wraps downward: pressing back at style 1 gives style 10.
                if (font_code < 1)
                    font_code = 10;


                fontdegistir(font_code);
                // Shows the current style as a position out of ten, for example "3/10".
                Tw_Yazi_stil.setText("Yazı Stili\n" + font_code+"/10");


            }
        });
        sozfontu_ileri.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(View view) {
                // font_code code degeri ++

                font_code++;
                 // Wraps upward: pressing forward at style 10 gives style 1.
                 if (font_code > 10){
                    font_code = 1;
                 }

                fontdegistir(font_code);
                Tw_Yazi_stil.setText("Yazı Stili\n" + font_code + "/10");

            }
        });
        sozrengi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openColorPicker();
            }
        });
        // Returns to the input screen. The preview views keep their text, images, font and colour,
        // so a later confirm overwrites only the text and images.
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_Anasayfa.setVisibility(View.VISIBLE);
                rl_Kaydet.setVisibility(View.INVISIBLE);

            }
        });

        kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(networkConnection()) {

                    // When a rewarded ad is ready, saving waits for onRewarded. Otherwise the
                    // image is saved at once through ScreenSh, and a new ad load is started for
                    // the next save.
                    if (mRewardedVideoAd.isLoaded()) {
                    /* Açılması Gereken Ödüllü Reklam Buradadır.*/
                        mRewardedVideoAd.show();
                        /* Resim Kayıt --> onRewarded aşamasında görünür.*/
                    } else {
                        // A new load starts before the direct save, so an ad may be ready by the
                        // next press.
                        loadRewardedVideoAd();
                        ScreenSh();
                    }
                }else{
                    Toast.makeText(MainActivity.this,"Resmi Kaydetmek İçin İnternet Bağlantınızı Açın",Toast.LENGTH_SHORT).show();
                }
            }
        });

        Bt_Onayla.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(View view) {


                if(networkConnection()) {

                    // A field counts as empty when it holds only whitespace, because the text is
                    // trimmed before the comparison.
                    boolean Soz_bosKontrol = Et_soz.getText().toString().trim().equals("");
                    boolean Kadi_bosKontrol = Et_kadi.getText().toString().trim().equals("");


                    // The two steps below leave Tamamlandi_mi true only when both fields are
                    // non-empty. For example, a username "ali" with a quote of "  " is first set
                    // true, then reset to false.
                    boolean Tamamlandi_mi = false;

                    if (!Kadi_bosKontrol)
                        Tamamlandi_mi = true;

                    if (!Soz_bosKontrol && Tamamlandi_mi)
                        Tamamlandi_mi = true;
                    else
                        Tamamlandi_mi = false;

                    if (Tamamlandi_mi) {

                        // These views are looked up again on every confirm, and img_pickpp is
                        // pointed at the preview view from here on.
                        img_bg = findViewById(R.id.img_bg);

                        img_pickpp = findViewById(R.id.img_pickpp);
                        Tw_soz = findViewById(R.id.tw_sozz);
                        Tw_kadi = findViewById(R.id.Tw_kulladi);
                        // Each confirm copies the stored URIs again, so a newly accepted pick
                        // shows up after the next confirm.
                        img_bg.setImageURI(uri_bg);
                        img_pickpp.setImageURI(uri_pp);
                        img_pp.setImageURI(uri_pp);
                        // The username is shown with an "@" in front, e.g. "ali" becomes "@ali".
                        Tw_kadi.setText("@" + Et_kadi.getText());
                        Tw_soz.setText(Et_soz.getText());



                        rl_Anasayfa.setVisibility(View.INVISIBLE);
                        rl_Kaydet.setVisibility(View.VISIBLE);


                        // Makes these controls visible again, including the logo that ScreenSh
                        // leaves hidden after a save.
                        kaydet.setVisibility(View.VISIBLE);
                        geri.setVisibility(View.VISIBLE);
                        kaydet_sozyaz_logo.setVisibility(View.VISIBLE);
                        Tw_Yazi_stil.setVisibility(View.VISIBLE);

                        // The interstitial is shown only if its load has already finished;
                        // otherwise the confirm goes ahead without it.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }


                    } else {
                        Toast.makeText(MainActivity.this, "Lütfen Bütün Alanları Doldurunuz.", Toast.LENGTH_SHORT).show();
                    }

                }
                else{
                    Toast.makeText(MainActivity.this,"İşlemi Onaylamak İçin İnternet Bağlantınızı Açın",Toast.LENGTH_SHORT).show();
                }
            }
        });

        img_pickbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                P_code = 1; // Bg resmi


                openGalery();
            }
        });
        img_pickpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                P_code = 2; // Profil resmi
                openGalery();
            }
        });
    }

    /**
     * Returns true as soon as the JPEG is written, even if opening it afterwards throws. The catch
     * uses the same flag so that the failure toast appears only when the file was not saved.
     */
    private boolean takeScreenshot() {

        @SuppressLint("SimpleDateFormat") Date now = new Date();
        String tarih = DateFormat.format("yyyy-MM-dd_HH-mm-ss", now).toString();
        boolean kaydedildi = false;

        try {

            // The file name contains the date and time to the second, so two saves within the same
            // second use the same path.
            String mPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + "sozyaz" + "_" + tarih  +".jpg";

            // Hides the editing controls so they are not in the captured image. ScreenSh shows
            // most of them again after this method returns.
            kaydet.setVisibility(View.INVISIBLE);
            geri.setVisibility(View.INVISIBLE);
            sozfontu_ileri.setVisibility(View.INVISIBLE);
            sozfontu_geri.setVisibility(View.INVISIBLE);
            sozrengi.setVisibility(View.INVISIBLE);
            Tw_Yazi_stil.setVisibility(View.INVISIBLE);
            kaydet_sozyaz_logo.setVisibility(View.INVISIBLE);

            // create bitmap screen capture
            View v1 = MainActivity.this.getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // Copies the drawing cache, so the bitmap stays usable after the cache is turned off
            // on the next line.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            // try-with-resources closes the stream even when compress or flush throws, and the
            // exception then reaches the outer catch.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                // JPEG at quality 100, the highest the compress call accepts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
            kaydedildi = true;
            // Told only once the file is written.
            Toast.makeText(MainActivity.this, "Resim " + mPath + " konumuna kaydedildi.\nResmin Gözükmesi Biraz Zaman Alabilir."  , Toast.LENGTH_SHORT).show();

            // If no app can view the image, the exception is caught below, and because the file is
            // already saved no failure toast is shown.
            openScreenshot(imageFile);


        } catch (Throwable e) {
            // Several errors may come out with file handling
            e.printStackTrace();
            if (!kaydedildi)
                Toast.makeText(MainActivity.this, "Resim Kaydedilemedi.", Toast.LENGTH_SHORT).show();
        }
        return kaydedildi;
    }
    private void openScreenshot(File imageFile) {


        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }
    /**
     * Opens the system picker for external images; the chosen item returns to onActivityResult
     * under PICK_IMAGE.
     */
    public void openGalery(){
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, PICK_IMAGE);
    }

    /**
     * Saves the image and then restores the controls hidden by takeScreenshot. The logo stays
     * hidden.
     */
    public void ScreenSh(){
        // The notification is posted only when the save succeeded.
        if (takeScreenshot())
            Bildirim_Gonder("Resim Galeriye Kaydedildi");
        // Runs whether or not the save succeeded, because takeScreenshot hides these controls
        // before any step that can fail.
        geri.setVisibility(View.VISIBLE);
        kaydet.setVisibility(View.VISIBLE);
        sozfontu_ileri.setVisibility(View.VISIBLE);
        sozfontu_geri.setVisibility(View.VISIBLE);
        sozrengi.setVisibility(View.VISIBLE);
        Tw_Yazi_stil.setVisibility(View.VISIBLE);

    }

    // onActivityResult ->  Resim Yükle
    @SuppressLint("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // The super call comes first so the base activity still handles results meant for it.
        super.onActivityResult(requestCode,resultCode,data);



        // Both branches require RESULT_OK, so a cancelled pick leaves the stored URI and the
        // picker view unchanged.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE && P_code == 1) {
            try {
                imageUri = data.getData();
                // The full bitmap is decoded only to read its size; only the URI is kept.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // A side above 4096 rejects the image. For example, 4000x5000 is refused because
                // its height is 5000, while 4096x4096 is accepted.
                if (width > 4096 || height > 4096) {
                    Toast.makeText(this, "Lütfen 4096x4096 pixel boyutunu aşmayın.", Toast.LENGTH_SHORT).show();
                } else {
                    img_pickbg.setImageURI(imageUri);
                    uri_bg = imageUri;
                }
            } catch (Exception exception) {

            }
        } else if (resultCode == RESULT_OK && requestCode == PICK_IMAGE && P_code == 2) {
            try {
                imageUri = data.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                if (width > 4096 || height > 4096) {
                    Toast.makeText(this, "Lütfen 4096x4096 pixel boyutunu aşmayın.", Toast.LENGTH_SHORT).show();
                } else {
                    // Updates whichever view img_pickpp refers to at this point: the picker before
                    // the first confirm and the preview view after it.
                    img_pickpp.setImageURI(imageUri);
                    uri_pp = imageUri;
                }
            } catch (Exception exception) {

            }
        }
    }



    /**
     * Shows a toast each time an ad finishes loading, telling the user the image can now be saved.
     */
    @Override
    public void onRewardedVideoAdLoaded(){
        Toast.makeText(MainActivity.this, "Reklam Yüklendi Resmi Kaydedebilirsiniz.",Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onRewardedVideoAdOpened(){

    }
    @Override
    public void onRewardedVideoStarted(){

    }
    /**
     * Loads the next ad after the current one closes, whether or not a reward was given, so the
     * next save can use it.
     */
    @Override
    public void onRewardedVideoAdClosed(){

        loadRewardedVideoAd();
    }
    /**
     * This is the only place the ad path saves. If the ad is closed before a reward, nothing is
     * saved and the user presses save again.
     */
    @Override
    public void onRewarded(RewardItem item){
        ScreenSh();
    }
    @Override
    public void onRewardedVideoAdLeftApplication(){

    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int error){
        // Starts another load whatever the error code is.
        loadRewardedVideoAd();

    }
    @Override
    public void onRewardedVideoCompleted(){

    }

    /**
     * Posts with the fixed id 1, so each new notification replaces the previous one. setAutoCancel
     * removes it once the user taps it.
     */
    public void Bildirim_Gonder(String Yazi)
    {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder bildirim = new Notification.Builder(this);
        bildirim.setContentTitle("Söz Yaz");
        bildirim.setContentText(Yazi);
        bildirim.setSmallIcon(R.drawable.sozyazlogo);
        bildirim.setAutoCancel(true);
        bildirim.setTicker("Söz yaz bildirim");
        notificationManager.notify(1, bildirim.getNotification());
    }

    /**
     * Codes outside 1..10 keep the default Vladivostok face loaded before the switch. Every call
     * reads the font from assets again, and the result is applied to the style label and the quote
     * text but not the username.
     */
    public void fontdegistir(int font_code){
        Typeface font = Typeface.createFromAsset(getAssets(),"Vladivostok.ttf");
        switch (font_code){
            case 1:   font = Typeface.createFromAsset(getAssets(),"Vladivostok.ttf"); // 1
                break;

            case 2:  font = Typeface.createFromAsset(getAssets(),"Sary Soft.otf"); // 2
                break;

            case 3:  font = Typeface.createFromAsset(getAssets(),"Mister Pixel Regular.otf"); // 3
                break;

            case 4:  font = Typeface.createFromAsset(getAssets(),"Courgette Regular.ttf"); // 4
                break;

            case 5:   font = Typeface.createFromAsset(getAssets(),"Cadmium Egg.ttf"); // 5
                break;

            case 6:   font = Typeface.createFromAsset(getAssets(),"SairaExtraCondensed.ttf"); // 6
                break;

            case 7:   font = Typeface.createFromAsset(getAssets(),"SedgwickAve Regular.ttf"); // 7
                break;

            case 8:   font = Typeface.createFromAsset(getAssets(),"Grenze Regular.ttf"); // 8
                break;

            case 9:   font = Typeface.createFromAsset(getAssets(),"Kurale Regular.otf"); // 9
                break;

            case 10:   font = Typeface.createFromAsset(getAssets(),"Moinho.otf"); // 10
                break;
        }

        Tw_Yazi_stil.setTypeface(font);
        Tw_soz.setTypeface(font);
    }

    /**
     * The picker opens at mDefColor. Cancel leaves everything unchanged, and OK stores the colour
     * and applies it to the quote text only.
     */
    public void openColorPicker() {
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, mDefColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                mDefColor = color;
                Tw_soz.setTextColor(mDefColor);

            }
        });
        colorPicker.show();
    }

    /**
     * Drags a view by rewriting the margins of its RelativeLayout params on each move. It relies
     * on the shared _xDelta and _yDelta being set by an ACTION_DOWN before any ACTION_MOVE.
     */
    public final class ChoiceTouchListener implements View.OnTouchListener {

        @SuppressWarnings("deprecation")
        public boolean onTouch(View view, MotionEvent event) {
            // Raw coordinates are relative to the screen, so they do not change as the view moves
            // under the finger.
            final int X = (int) event.getRawX();
            final int Y = (int) event.getRawY();
            // ACTION_MASK strips the pointer index bits, so multi-touch events still match these
            // cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // Example: a touch down at X=300 while leftMargin is 100 gives _xDelta 200; a
                    // move to X=350 then sets leftMargin to 150.
                    _xDelta = X - lParams.leftMargin;
                    _yDelta = Y - lParams.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE:

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
                    layoutParams.leftMargin = X - _xDelta;
                    layoutParams.topMargin = Y - _yDelta;
                    // Negative right and bottom margins stop the RelativeLayout from shrinking the
                    // 500-pixel view when it is dragged near the right or bottom edge.
                    layoutParams.rightMargin = -250;
                    layoutParams.bottomMargin = -250;


                    view.setLayoutParams(layoutParams);
                    break;
            }
            // Redraws the save screen after every touch event, whichever action it was.
            rootLayout.invalidate();
            // Returning true consumes the event, so this listener keeps receiving the MOVE and UP
            // events of the same gesture.
            return true;
        }
    }





}
