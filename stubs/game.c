/* Stand-in for the game's native library libgame (the C++ game and the Cocos2d-x engine are not rebuilt):
   each native method of ArcadeFight logs its name and arguments through android.util.Log, tag "game". */
#include <jni.h>
#include <stdio.h>

#define GAME(name) JNIEXPORT void JNICALL Java_com_belsanex_arcadefight_ArcadeFight_##name

static void say(JNIEnv *env, const char *name, jstring text, const char *number) {
	char line[1024];
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
	snprintf(line, sizeof line, "%s%s%s%s%s", name, chars ? " " : "", chars ? chars : "", number ? " " : "", number ? number : "");
	if (chars)
		(*env)->ReleaseStringUTFChars(env, text, chars);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

static const char *number(char *buffer, jint value) {
	sprintf(buffer, "%d", (int) value);
	return buffer;
}

GAME(payResultCode)(JNIEnv *env, jclass cls, jstring data, jint code) {
	char buffer[16];
	say(env, "payResultCode", data, number(buffer, code));
}

GAME(shareBackResult)(JNIEnv *env, jclass cls, jint shareNumber) {
	char buffer[16];
	say(env, "shareBackResult", NULL, number(buffer, shareNumber));
}

GAME(onInputFinish)(JNIEnv *env, jclass cls, jstring input) {
	say(env, "onInputFinish", input, NULL);
}

GAME(onOpenSound)(JNIEnv *env, jclass cls) { say(env, "onOpenSound", NULL, NULL); }
GAME(onCloseSound)(JNIEnv *env, jclass cls) { say(env, "onCloseSound", NULL, NULL); }
GAME(onEndUmeng)(JNIEnv *env, jclass cls) { say(env, "onEndUmeng", NULL, NULL); }
GAME(onPauseEvent)(JNIEnv *env, jclass cls) { say(env, "onPauseEvent", NULL, NULL); }
GAME(onResumeEvent)(JNIEnv *env, jclass cls) { say(env, "onResumeEvent", NULL, NULL); }
