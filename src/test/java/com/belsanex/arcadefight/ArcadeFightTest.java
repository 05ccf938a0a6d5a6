/*
 * Robolectric tests that drive ArcadeFight through its lifecycle and static entry points. They
 * check what reaches the game by reading, in order, the messages logged under the tag "game".
 * Before each test, the package's signing certificate is set and the SDK entry point's static paid
 * and music flags are reset. Work posted to the main looper, such as game messages and dialogs,
 * only shows after the looper is idled, so every reading helper idles first.
 */
package com.belsanex.arcadefight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.EditText;

import com.teldavan.cn.helper.ZYCommonSDKInterface;
import com.teldavan.cn.sf.ZYChannelAdapterAHelper;

import java.security.MessageDigest;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArcadeFightTest {

	/**
	 * Fixed certificate installed on the package; the sign-code test hashes these same bytes.
	 */
	static final Signature SIGNATURE = new Signature("30820122300d06092a864886f70d0101");

	/**
	 * Holds the latest launch, so tests can pause, resume or destroy that activity.
	 */
	ActivityController<ArcadeFight> controller;

	@Before
	public void install() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.belsanex.arcadefight.v8m").signatures = new Signature[] { SIGNATURE };
		ZYCommonSDKInterface.musicEnabled = true;
		ZYCommonSDKInterface.paid = false;
	}

	ArcadeFight launch() {
		// Clears old logs so game() holds only this launch's messages; the second launch in the
		// first test relies on this.
		ShadowLog.clear();
		controller = Robolectric.buildActivity(ArcadeFight.class).setup();
		return controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> game() {
		idle();
		// Returns only the message text, in logging order; the first two entries always come from
		// launch.
		return ShadowLog.getLogsForTag("game").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	static AlertDialog dialog() {
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(int button) {
		// Idles after the click so that work the button posts has run before any assert.
		dialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void launchTellsTheGameItsSoundAndResumes() {
		ArcadeFight activity = launch();
		assertEquals(List.of("onOpenSound", "onResumeEvent"), game());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// With music off, launch's first message becomes onCloseSound instead of onOpenSound.
		ZYCommonSDKInterface.musicEnabled = false;
		launch();
		assertEquals("onCloseSound", game().get(0));
	}

	@Test
	public void pauseAndResumeReachTheGame() {
		ArcadeFight activity = launch();
		controller.pause();
		// Orientation is changed while paused; the final assert expects resume to bring back
		// landscape.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		controller.resume();
		assertEquals(List.of("onOpenSound", "onResumeEvent", "onPauseEvent", "onResumeEvent"), game());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void buyGivesTheGameZeroWhenPaidAndOneWhenNot() {
		launch();
		// With paid false, the game gets code 1; index 2 skips launch's two messages.
		ArcadeFight.payPoint("6LAND", "6", "order-1", 1, 10);
		assertEquals("payResultCode order-1 1", game().get(2));
		ZYCommonSDKInterface.paid = true;
		// With paid true, the next message, at index 3, carries code 0.
		ArcadeFight.payPoint("4ITEM", "4", "order-2", 1, 10);
		assertEquals("payResultCode order-2 0", game().get(3));
		assertEquals(8, Tools.getPayMap("6LAND"));
	}

	@Test
	public void giftCodeOkHandsTheTextOnAndCancelNothing() {
		launch();
		// OK with an empty field still reaches the game, as "onInputFinish " with a trailing
		// space.
		for (String code : new String[] { "GIFT5000", "" }) {
			ArcadeFight.showInputDialog();
			((EditText) shadowOf(dialog()).getView()).setText(code);
			click(DialogInterface.BUTTON_POSITIVE);
		}
		// Cancel adds nothing, so only two entries follow launch's two.
		ArcadeFight.showInputDialog();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("onInputFinish GIFT5000", "onInputFinish "), game().subList(2, game().size()));
	}

	@Test
	public void toastShowsTheText() {
		launch();
		ArcadeFight.showTosat("saved");
		idle();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitNoGoesOnAndYesEndsTheGame() {
		ArcadeFight activity = launch();
		// The SDK's exit dialog is shown; "No" must leave the activity running.
		ArcadeFight.onApplicationExit();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		ArcadeFight.onApplicationExit();
		// "Yes" expects a pause event, then onEndUmeng, then finish and a killed process.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("onPauseEvent", "onEndUmeng"), game().subList(2, 4));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void saveReminderCannotBeCancelledAndItsButtonOrBackKills() {
		launch();
		// The save-data message shows a dialog that cannot be cancelled, yet the back key still
		// kills the process.
		ArcadeFight.mHandler.sendEmptyMessage(Tools.RESULT_CODE_UPDATE_SAVEDATA);
		AlertDialog dialog = dialog();
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Clears the kill record so that the later check proves the button itself kills.
		ShadowProcess.clearKilledProcesses();
		controller.pause().stop().destroy();
		ArcadeFight activity = launch();
		ArcadeFight.mHandler.sendEmptyMessage(Tools.RESULT_CODE_UPDATE_SAVEDATA);
		// After relaunch, the dialog must be built on the new activity, not the destroyed one.
		assertSame(activity, ((ContextWrapper) dialog().getContext()).getBaseContext());
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void openUrlStartsAViewInANewTask() {
		ArcadeFight activity = launch();
		ArcadeFight.openUrl("http://localhost/news");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/news", intent.getDataString());
		// The flags must equal exactly NEW_TASK, with no other bits set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
	}

	@Test
	public void tokenIsTheSame32HexDigitsOnEveryLaunch() {
		launch();
		String token = ArcadeFight.getAndroidToken();
		// Expects 32 uppercase hex digits, unchanged after a destroy and a new launch.
		assertTrue(token, token.matches("[0-9A-F]{32}"));
		controller.pause().stop().destroy();
		launch();
		assertEquals(token, ArcadeFight.getAndroidToken());
	}

	@Test
	public void encodeGivesBase64() throws Exception {
		// Six bytes form two 3-byte groups, which give 8 characters with no '=' padding.
		assertEquals("YXJjYWRl", ArcadeFight.getEncode("arcade".getBytes("UTF-8")));
	}

	@Test
	public void saveDataCipherRoundTripsAndRefusesWrongKeys() throws Exception {
		byte[] secret = DataSecret.encryptDES("coins=5000", "k3y-8byt");
		assertEquals("coins=5000", DataSecret.decryptDES(secret, "k3y-8byt"));
		// The wrong key has the same 8-character length, yet decrypting with it must throw.
		assertThrows(Exception.class, () -> DataSecret.decryptDES(secret, "other-ky"));
		// A 5-character key must be refused with InvalidKeyException.
		assertThrows(java.security.InvalidKeyException.class, () -> DataSecret.encryptDES("coins", "short"));
	}

	@Test
	public void namesComeFromTheManifest() {
		launch();
		assertEquals("belsanex", DataSecret.getChannelName());
		assertEquals("arcadefight", DataSecret.getCustomerName());
		assertEquals("official", DataSecret.getUmengChannel());
	}

	@Test
	public void signCodeIsTheBase64Sha1OfTheSignature() throws Exception {
		launch();
		byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(SIGNATURE.toByteArray());
		// The expected text ends in a newline, unlike Base64Ex's NO_WRAP output.
		assertEquals(java.util.Base64.getEncoder().encodeToString(sha1) + "\n", Tools.getApplicationSignCode());
	}

	@Test
	public void channelAdapterFactoryMakesEachAdapterOnce() {
		// Null contexts are passed; every create call must still return an adapter, and repeated
		// calls must return the same one.
		ZYChannelAdapterAHelper factory = new ZYChannelAdapterAHelper();
		for (Object adapter : new Object[] { factory.createBasicAdapter(null, "basic"),
				factory.createPayAdapter(null, "pay"), factory.createLogoAdapter(null, "logo") })
			assertNotNull(adapter);
		assertSame(factory.createBasicAdapter(null, "basic"), factory.createBasicAdapter(null, "basic"));
		assertSame(factory.createPayAdapter(null, "pay"), factory.createPayAdapter(null, "pay"));
		assertSame(factory.createLogoAdapter(null, "logo"), factory.createLogoAdapter(null, "logo"));
		assertEquals(1015, factory.getId());
		assertEquals(15, factory.getType());
	}
}
