/*
 * Starts each variant of the game activity, full and lite, and checks the wiring it makes: the
 * Cocos2dx GL view as the first content child with its EGL sizes, and the activity and view
 * registered with SDKWrapper and SDKFileUtil. It also opens the exit dialog through its static
 * entry point, checks its title, message and button texts, and that either button closes it.
 */
package jp.obdelor.a12018471;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.jalrotia.sdk.SDKFileUtil;
import com.jalrotia.sdk.SDKWrapper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DogezarTest {

	@Test
	public void startsTheGame() {
		assertStarted(Dogezar.class);
	}

	@Test
	public void startsTheLiteGame() {
		assertStarted(jp.obdelor.a12018471.lite.Dogezar.class);
	}

	private static void assertStarted(Class<? extends Activity> type) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
		// The activity must report the window focus it is sent.
		controller.windowFocusChanged(true);
		Activity activity = controller.get();
		assertTrue(activity.hasWindowFocus());

		ViewGroup content = activity.findViewById(android.R.id.content);
		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) content.getChildAt(0);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), view);
		// The EGL chooser's fields are read by reflection: 5-6-5 color, no alpha, 16-bit depth and
		// 8-bit stencil.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		for (String[] size : new String[][] { { "mRedSize", "5" }, { "mGreenSize", "6" }, { "mBlueSize", "5" },
				{ "mAlphaSize", "0" }, { "mDepthSize", "16" }, { "mStencilSize", "8" } }) {
			assertEquals(size[0], Integer.parseInt(size[1]), (int) ReflectionHelpers.getField(chooser, size[0]));
		}
		// Starting the activity makes it the context of both SDKWrapper and SDKFileUtil, and makes
		// the view SDKWrapper's GL view, read here by reflection.
		assertSame(activity, SDKWrapper.getContext());
		assertSame(activity, SDKFileUtil.getContext());
		assertSame(view, ReflectionHelpers.getStaticField(SDKWrapper.class, "sGLSurfaceView"));
	}

	@Test
	public void exitConfirmationClosesOnEitherButton() {
		Robolectric.buildActivity(Dogezar.class).setup();
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			// The loop opens a fresh dialog for each button under test.
			Dogezar.showAppCloseDialogJNI();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf(dialog);
			assertEquals("Dogezar", shadow.getTitle());
			assertEquals("是否退出示例组游戏？", shadow.getMessage());
			assertEquals("是", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
			assertEquals("否", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

			// Either button closes the dialog once the main looper has run.
			dialog.getButton(button).performClick();
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
	}
}
