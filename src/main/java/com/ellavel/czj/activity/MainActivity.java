/*
 * Hosts the main screen with a left sliding menu, holding a PlaceholderFragment behind a
 * TabContainerFragment. onCreate configures the menu and adds both fragments only on a fresh
 * start, leaving restoration to the fragment manager after recreation. The back key closes the
 * menu if it is open. Otherwise it needs a second press to finish, and a MainExitResetTask is
 * scheduled on a shared Timer two seconds after the first press.
 */
package com.ellavel.czj.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ellavel.czj.R;
import com.ellavel.czj.fragment.PlaceholderFragment;
import com.ellavel.czj.fragment.TabContainerFragment;
import com.ellavel.czj.slidingmenu.lib.SlidingMenu;
import com.ellavel.czj.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends SlidingFragmentActivity {
	
	public FragmentManager mFm = null;
	private FragmentTransaction fragmentTransaction = null;

	public PlaceholderFragment menuFragment;
	public TabContainerFragment homepageFragment;

    public SlidingMenu menu;
    
    /**
     * Static, so the flags belong to the class rather than to one activity instance.
     */
    static Boolean backPressed = false;
    static Boolean exitTimerDisabled = false;
    private Timer exitTimer;
    private TimerTask exitTimerTask;

	/**
	 * Adds the home fragment to the container and replaces whatever occupies the menu layout with
	 * the menu fragment, all in one commit.
	 */
	private void initFragments() {
		menu.showContent();
		menuFragment =new PlaceholderFragment();
		homepageFragment = new TabContainerFragment();
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.container, homepageFragment);
		fragmentTransaction.replace(R.id.menuLayout, menuFragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);//设置成我们的主页面
		setBehindContentView(R.layout.menu_frame);//对应的侧边栏
		
		menu = getSlidingMenu();
		/*
		 * getSlidingMenu()是SlidingFragmentActivity这个类里提供的，因此要继承这个类才能使用它
		 */
		menu.setMode(SlidingMenu.LEFT);//设置SlidingMenu的模式
		menu.setSecondaryShadowDrawable(R.drawable.shadow);
		// Integer division comes first: a 1080 px wide display gives 1080/32 = 33, times 10 = 330
		// px.
		menu.setBehindOffset((getWindowManager().getDefaultDisplay().getWidth()/32)*10);
		menu.setFadeEnabled(true);
		menu.setFadeDegree(0.4f);
		menu.setBehindScrollScale(0f);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		mFm = getSupportFragmentManager();

		// On recreation the fragment manager restores the fragments itself, so adding them again
		// would duplicate them.
		if (savedInstanceState == null) {
			initFragments();
		}
		
		exitTimer = new Timer();
		exitTimerTask = new MainExitResetTask(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {//禁用返回键
			if(menu.isMenuShowing()){
				menu.showContent();
			}else{
				if(!backPressed){
					backPressed = true;
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
					// When exitTimerDisabled is set, no reset task is scheduled after the first
					// press.
					if(!exitTimerDisabled){
						// java.util.Timer accepts a given TimerTask only once, so each first
						// press schedules a new one.
						exitTimerTask = new MainExitResetTask(this);
						exitTimer.schedule(exitTimerTask, 2000);
					}
				}else{
					finish();
				}
			}
			// False is returned for every key, handled or not, and super.onKeyDown is never
			// called.
			return false;
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending reset task and ends the timer's thread.
		exitTimer.cancel();
	}
	
	
}
