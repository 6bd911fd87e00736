/*
 * Home screen with four image buttons that open History, Voice_Calculator, Scientific_Calc and
 * Simple_Calculator, plus a banner ad and an interstitial ad. onCreate creates the interstitial
 * and starts its first load before wiring the clicks. Each navigation click starts the target
 * screen and then shows the interstitial, but only if a load has finished. Closing an interstitial
 * triggers a new load, so there is one ad per load. The banner gets its own request, plus a
 * listener that shows a toast when the ad closes, fails to load or leaves the app.
 */
package torvivik.voicecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView img_History,img_Voice,img_Scientifc,img_Others;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    TextView textview;
    TextView txt_Answer;
    private InterstitialAd mInterstitialAdMob ;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAdView=(AdView)findViewById(R.id.adView);

        img_History=(ImageView) findViewById(R.id.img_History);
        img_Voice=(ImageView) findViewById(R.id.img_Voice);
        img_Others=(ImageView) findViewById(R.id.img_Others);
        img_Scientifc=(ImageView) findViewById(R.id.img_Scientifc);

        //Ads
        mInterstitialAdMob = createAdmobFullAd();
        // Has to follow the assignment above, because loadAdmobAd calls loadAd on that field
        // without a null check.
        loadAdmobAd();
        //OnClick
        img_History.setOnClickListener(this);
        img_Voice.setOnClickListener(this);
        img_Others.setOnClickListener(this);
        img_Scientifc.setOnClickListener(this);


        // Unlike the interstitial request, this banner request registers a test device.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // The listener is attached before loadAd below, so it also receives the outcome of this
        // first load.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {

                Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Toast.makeText(getApplicationContext(), "Ad failed to load! error code: " + errorCode, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLeftApplication() {
                Toast.makeText(getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });



        mAdView.loadAd(adRequest);




    }

    @Override
    public void onClick(View view) {

        // Every case opens one screen and then tries the interstitial; ids not listed fall to
        // default and do nothing.
        switch (view.getId()){

            case R.id.img_History:
                startActivity(new Intent(this,History.class));
              showAdmobInterstitial();
                break;


            case R.id.img_Voice:
                startActivity(new Intent(this,Voice_Calculator.class));
                showAdmobInterstitial();
                break;

            case R.id.img_Scientifc:
                startActivity(new Intent(this,Scientific_Calc.class));
                showAdmobInterstitial();
                break;


            case R.id.img_Others:
                startActivity(new Intent(this,Simple_Calculator.class));
                showAdmobInterstitial();
                break;

            default:
                break;
        }
    }
    /**
     * Builds the interstitial with its ad unit id from resources but does not load it; callers
     * load it separately.
     */
    private InterstitialAd createAdmobFullAd() {
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // A shown interstitial is used up, so a new request is made here for the next
                // navigation click.
                loadAdmobAd();
            }
        });

        return mInterstitialAd;
    }

    private void loadAdmobAd() {
        final AdRequest request = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(request);
    }
    private void showAdmobInterstitial() {
        // Skips silently when no ad has loaded yet, or when one was shown and its reload has not
        // finished.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {

            mInterstitialAdMob.show();
        }
    }



}
