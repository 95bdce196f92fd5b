/*
 * Runs as the app's launcher screen: it shows each PNG from the assets splash folder with a
 * fade-in, then opens the game screen. onCreate registers the single active instance in a static
 * field, passes the launch intent to YSDKApi and builds the sorted image list. With no images it
 * goes straight to the game; otherwise initSplashView runs one fade animation per image, its
 * listener loading the image at index on each pass. The game is started through startGameActivity,
 * either when the animation ends, when an image fails to load, or from authGame after an auth
 * success callback. onDestroy releases the static slot, the animation and the bitmap.
 */
package com.jd.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.qqdownloader.pay.api.IQQDownloaderApi;
import com.tencent.qqdownloader.pay.api.QQDownloaderApiFactory;
import com.tencent.ysdk.api.YSDKApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 游戏热启动页。用于加载游戏自身的启动页图片及内容
 * 此activity应作为游戏Launch Activity
 *
 */
public class JdSplashActivity extends Activity {
	/**
	 * Asset folder scanned for splash images; paths in splashList are built as this prefix plus a
	 * slash plus the file name.
	 */
	private final static String SPLASH_DIR = "jd_splash";
	/**
	 * Intent action the game's main activity must declare; startGameActivity resolves it only
	 * within this package.
	 */
	private final static String GAME_MAIN = "jd.game.MAIN";
	private static Activity mActivity = null;
	private AlphaAnimation mAlphaAnimation;
	/**
	 * Stays null when the folder lists nothing; it is an empty list when files exist but none end
	 * in .png, and onCreate treats both as no splash.
	 */
	private List<String> splashList = null;
	private ImageView mImageView;
	private Bitmap mBitmap = null;
	/**
	 * Position in splashList of the image being shown, advanced once per animation repeat.
	 */
	private int index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and view are looked up by name at run time, so a layout named jd_splash with
		// an ImageView jd_splash_img must be packaged with the app.
		int layoutId = getResources().getIdentifier("jd_splash", "layout", this.getPackageName());
		setContentView(layoutId);
		// mActivity is static, so a second instance is found while the first is still registered
		// (onDestroy clears it). It still forwards its intent to YSDKApi before finishing.
		if(mActivity != null && !mActivity.equals(this)) {
			Log.w("infojd","Warning!Reduplicate game activity was detected."
					+ "Activity will finish immediately");
				YSDKApi.handleIntent(getIntent());
				// 关闭自身
				finish();
		} else {
			mActivity = this;
			YSDKApi.onCreate(this);
			YSDKApi.handleIntent(getIntent());
			// Must run before the size check below, which reads the splashList it fills.
			getSplashList(this);

			// 如果检测到热启动页面数据，执行热启动
			if(splashList != null && splashList.size() > 0) {
				initSplashView();
			} else {
				Log.d("infojd", "没有闪屏>>>>>进入游戏");
				startGameActivity();
			}
		}
	}
	
	/**
	 * 验证游戏身份，成功后进入游戏
	 */
	public void authGame() {
		IQQDownloaderApi mApi = QQDownloaderApiFactory.createApi(JdSplashActivity.this);
		mApi.auth(new IQQDownloaderApi.AuthListener()
		{
			@Override
			public void onAuthSuceed()
			{
				Log.d("infojd", "鉴权成功");
				startGameActivity();
			}
			// 鉴权失败
			@Override
			public void onAuthFailed(int retCode)
			{
				Log.d("infojd", "鉴权失败");
			}
		});
	}
	
	/**
	 * 读取assets/jd_splash下所有png图片启动页
	 */
	public void getSplashList(Activity activity) {
		try {
			String[] list = activity.getAssets().list(SPLASH_DIR);
			Arrays.sort(list);
			if (list != null && list.length > 0) {
				splashList = new ArrayList<String>();
				for (String s : list) {
					if(s.endsWith(".png")) {
						s = SPLASH_DIR + "/" + s;
						splashList.add(s);
					}
				}
			} 
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动闪屏
	 */
	public void initSplashView() {
		// 初始化界面列表
		int imageViewId = getResources().getIdentifier("jd_splash_img", "id", this.getPackageName());
		mImageView = (ImageView) findViewById(imageViewId);
		
		// One animation covers all images: with 3 images the repeat count is 2, giving three
		// 2-second fades from 0.3 to full opacity, about 6 seconds in total.
		mAlphaAnimation = new AlphaAnimation(0.3f, 1.0f);
		mAlphaAnimation.setRepeatMode(Animation.RESTART);
		mAlphaAnimation.setRepeatCount(splashList.size()-1);
		mAlphaAnimation.setDuration(2000);
		mImageView.setAnimation(mAlphaAnimation);
		
		mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				Log.d("infojd", "onAnimationStart>>>");
				// Shows the first image, since index is still 0 here.
				addSplash();
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				Log.d("infojd", "onAnimationRepeat>>>");
				// Index is raised before loading, so repeats show images 1 through size-1 and
				// never pass the end of the list.
				index++;
				addSplash();
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				Log.d("infojd", "onAnimationEnd>>>");
				// Also fires when onDestroy cancels the animation, unless addSplash removed this
				// listener first.
				startGameActivity();
			}
		});
	}
	
	/**
	 * 添加闪屏
	 */
	public void addSplash() {
		InputStream inputStream = null;
		try {
			// If decoding returns null no exception is raised, so the previous image stays on
			// screen and the sequence goes on.
			String imgid = splashList.get(index);
			inputStream = getAssets().open(imgid);
			if (inputStream != null) {
				mBitmap = BitmapFactory.decodeStream(inputStream);
				if (mBitmap != null) {
					mImageView.setImageBitmap(mBitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("infojd", "添加闪屏失败，直接进入游戏");
			// A failed image skips the remaining splash and enters the game at once; the animation's
			// end, or its cancel in onDestroy, must not enter it again.
			mAlphaAnimation.setAnimationListener(null);
			startGameActivity();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		if (mActivity == this) {
			mActivity = null;
		}
        // Cancelling here ends the animation, which calls its listener's end callback while one is
        // still set.
        if(mAlphaAnimation != null) {
        	mAlphaAnimation.cancel();
        	mAlphaAnimation = null;
        }
        if(mBitmap != null && !mBitmap.isRecycled()) {
        	mBitmap.recycle();
        	mBitmap = null;
        }
        System.gc();
    }
	
	/**
	 * 进入游戏
	 */
	private void startGameActivity() {
		Intent intent = new Intent();
		intent.setAction(GAME_MAIN);
		// Limiting the intent to this app's package keeps the game action from resolving to
		// another app's activity.
		intent.setPackage(getPackageName());
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from the game does not return
		// here.
		finish();
	}
}
