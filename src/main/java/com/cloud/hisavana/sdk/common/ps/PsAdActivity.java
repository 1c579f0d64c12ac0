/*
 * Shows one ad (AdsDTO) in a window narrower than the screen, with its title, logo and install
 * button, a strip of images from gpLinkList and a row or grid of other apps from psLinkList.
 * onCreate reads the ad, the response data and the gplink string from intent extras and finishes
 * at once if any is missing, otherwise it reports the show and builds the views. Each tap goes to
 * SspEventTracker.trackPsClick with a code: 1 for install, 2 for a listed app, 3 for close.
 * Install and app taps first store the link type and app name on adsData, then open the link
 * through openDeepLink, which reports it with trackPsLink only if the start did not throw.
 */
package com.cloud.hisavana.sdk.common.ps;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chartboost.heliumsdk.impl.SspEventTracker;
import com.chartboost.heliumsdk.impl.DefaultTagHolder;
import com.chartboost.heliumsdk.impl.ImageBinder;
import com.chartboost.heliumsdk.impl.ScreenUtils;
import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.data.bean.response.AdPsResponseBody;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.sdk.commonutil.widget.TranCircleImageView;
import com.safedk.android.utils.Logger;

import java.util.List;

public class PsAdActivity extends Activity {

    /**
     * The shown ad; before each link is reported, the called-url type, app name and first deep
     * link are written onto it.
     */
    private AdsDTO adsData;
    /**
     * The size of this list also picks the layout manager here and the item layout in
     * PsAppListAdapter.
     */
    private List<AdPsResponseBody.PsLinkListDTO> psLinkList;
    private List<String> gpLinkList;
    /**
     * Link opened by the install button, read from the gplink extra.
     */
    private String gpLink;


    /**
     * The body is empty and super is not called, so the back key does not close the window.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Finishing instead of rebuilding means a rotation closes the ad, so the window width set once
     * in onCreate is never stale.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTitle(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ps_ad);
        if (getIntent() != null) {
            // Each extra is checked with instanceof before the cast, so a missing or wrongly typed
            // extra leaves the field null instead of throwing ClassCastException.
            if (getIntent().getSerializableExtra("tag_ad_bean") != null
                    && getIntent().getSerializableExtra("tag_ad_bean") instanceof AdsDTO) {
                adsData = (AdsDTO) getIntent().getSerializableExtra("tag_ad_bean");
            }
            if(getIntent().getSerializableExtra("responseData") != null && getIntent().getSerializableExtra("responseData")   instanceof AdPsResponseBody.DataDTO){
                AdPsResponseBody.DataDTO data = (AdPsResponseBody.DataDTO) getIntent().getSerializableExtra("responseData");
                if(data!=null){
                    psLinkList = data.getPsLinkList();
                    gpLinkList = data.getGpLinkList();
                }
            }
            gpLink = getIntent().getStringExtra("gplink");

        }
        // Empty lists pass this check, and only null lists, a null ad or an empty gplink stop it.
        // The return keeps setupViews from running on a finishing activity.
        if (adsData == null || TextUtils.isEmpty(gpLink) || psLinkList == null || gpLinkList == null) {
            DefaultTagHolder.getInstance().log("ssp", "PsAdActivity --> data null");
            finish();
            return;
        }
        // The show is reported only once all four values are present.
        SspEventTracker.trackPsShow(adsData, gpLinkList, psLinkList);
        // The window is the display width minus ScreenUtils.dpToPx(48.0F), at full height.
        getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth() - ScreenUtils.dpToPx(48.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        setupViews();
    }

    private void setupViews() {
        TranCircleImageView icon = findViewById(R.id.ps_ad_icon);
        ImageView close = findViewById(R.id.ps_ad_close);
        TextView title = findViewById(R.id.ps_ad_title);
        TextView install = findViewById(R.id.ps_ad_install);
        RecyclerView horizontalRecycler = findViewById(R.id.ps_ad_gp_list);
        RecyclerView appListRecycler = findViewById(R.id.ps_ad_app_list);

        String title1 = adsData.getApplicationTitle();

        // Without a title, the text from the layout stays.
        if (!TextUtils.isEmpty(title1)) {
            title.setText(title1);
        }
        // A null native object skips both the logo and the button text, leaving the layout
        // defaults.
        if (adsData.getNativeObject() != null) {
            if (adsData.getNativeObject().getLogo() != null && !TextUtils.isEmpty(adsData.getNativeObject().getLogo().getUrl())) {
                // Passing null as the second view binds the logo to one view only.
                ImageBinder.bindDrawable(adsData.getNativeObject().getLogo().getUrl(), icon, null);
            }
            // The button text depends on getInstallApk, and an empty result keeps the layout's own
            // text.
            String buttonTxt = adsData.getNativeObject().getButtonTxt(adsData.getInstallApk());
            if (!TextUtils.isEmpty(buttonTxt)) {
                install.setText(buttonTxt);
            }
        }
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SspEventTracker.trackPsClick(adsData, 1);
                // These fields are set before openDeepLink, so the object passed to SspEventTracker.trackPsLink
                // already carries them.
                adsData.setCalledUrlType(1);
                // The app name is cleared so a name left by an earlier app tap is not reported
                // with the install link.
                adsData.setPslinkAppName("");
                openDeepLink(gpLink);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close tap is reported before finish, while adsData is still in use.
                SspEventTracker.trackPsClick(adsData, 3);
                finish();
            }
        });
        // Initialize horizontal list
        ImageListAdapter horizontalAdapter = new ImageListAdapter(PsAdActivity.this, gpLinkList);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecycler.setLayoutManager(horizontalLayoutManager);
        // Adds 5 dp gaps between neighbouring images and none at the outer edges.
        horizontalRecycler.addItemDecoration(new SpacingItemDecoration());
        horizontalRecycler.setAdapter(horizontalAdapter);

        // Initialize app list: a grid for 2 or 3 apps, otherwise a horizontal list
        PsAppListAdapter verticalAdapter = new PsAppListAdapter(PsAdActivity.this, psLinkList);
        LinearLayoutManager verticalLayoutManager;
        // The span count equals the item count, so 2 or 3 apps fill a single row.
        // GridLayoutManager extends LinearLayoutManager, which lets one variable hold either.
        // PsAppListAdapter checks the same sizes to pick its item layout, so the two checks must
        // change together.
        if (psLinkList.size() == 2) {
            verticalLayoutManager = new GridLayoutManager(PsAdActivity.this, 2);
        } else if (psLinkList.size() == 3) {
            verticalLayoutManager = new GridLayoutManager(PsAdActivity.this, 3);
        } else {
            // This branch covers 0, 1 and 4 or more apps.
            verticalLayoutManager = new LinearLayoutManager(this);
            ((LinearLayoutManager) verticalLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        }

        appListRecycler.setLayoutManager(verticalLayoutManager);
        // A separate decoration instance, since each one reads the adapter of the RecyclerView it
        // is laid out in.
        appListRecycler.addItemDecoration(new SpacingItemDecoration());
        verticalAdapter.setOnAppClickListener(new PsAppListAdapter.OnAppClickListener() {
            @Override
            public void onAppClick(String link, String appName) {
                // The link and name come from the tapped row, as captured by PsAppListAdapter at
                // bind time.
                SspEventTracker.trackPsClick(adsData, 2);
                adsData.setCalledUrlType(2);
                adsData.setPslinkAppName(appName);
                openDeepLink(link);
            }
        });
        appListRecycler.setAdapter(verticalAdapter);
    }

    /**
     * Builds an ACTION_VIEW intent for the parsed link, with FLAG_ACTIVITY_NEW_TASK so the target
     * starts in its own task. If starting throws, for example when no app handles the URI, the
     * error is logged and neither the deep link nor trackPsLink is recorded.
     */
    private void openDeepLink(String deepLinkUrl) {
        Intent intent = new Intent();
        Uri uri = Uri.parse(deepLinkUrl);
        intent.setData(uri);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            safedk_Activity_startActivity(PsAdActivity.this, intent);
            // Set only after the start returned normally, so trackPsLink reports a link that was
            // actually opened.
            adsData.setDeepLinkUrlFirst(deepLinkUrl);
            SspEventTracker.trackPsLink(adsData);
        } catch (Throwable throwable) {
            DefaultTagHolder.getInstance().logError("deepLinkUrl error - " + Log.getStackTraceString(throwable));
        }
    }

    /**
     * Logs the call, returns quietly on a null intent and otherwise starts it from the given
     * activity. Exceptions from startActivity propagate to the caller.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


    // Spacing decoration class
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Converted to pixels once per decoration instance.
         */
        private int itemSpacing = ScreenUtils.dpToPx(5.0F);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // A view being removed can report -1 here, which falls to the last or middle branch.
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            // Example with 3 items: the offsets are (0, 5 dp), (5 dp, 5 dp) and (5 dp, 0), so each
            // gap between neighbours is 10 dp. With a single item, position 0 is checked first, so
            // it gets only a right gap.
            if (position == 0) {
                // First item, only add right spacing
                outRect.left = 0;
                outRect.right = itemSpacing;
            } else if (position == itemCount - 1) {
                // Last item, only add left spacing
                outRect.left = itemSpacing;
                outRect.right = 0;
            } else {
                // Middle items, add spacing on both sides
                outRect.left = outRect.right = itemSpacing;
            }
        }
    }
}
