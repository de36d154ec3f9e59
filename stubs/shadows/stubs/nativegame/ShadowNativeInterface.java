package stubs.nativegame;

import com.mm.jni.NativeInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native game (libgame.so), registered only in robolectric.properties: it keeps
 * what the Java side tells the game through NativeInterface's natives. Tests clear it with reset().
 */
@Implements(NativeInterface.class)
public class ShadowNativeInterface {
	/** Each payResult call as "payId:result". */
	public static final List<String> payResults = new ArrayList<String>();
	public static Boolean activeDialogShowInGame;

	@Implementation
	protected static void payResult(int payId, int result) {
		payResults.add(payId + ":" + result);
	}

	@Implementation
	protected static void setActiveDialogShowInGame(boolean show) {
		activeDialogShowInGame = show;
	}

	public static void reset() {
		payResults.clear();
		activeDialogShowInGame = null;
	}
}
