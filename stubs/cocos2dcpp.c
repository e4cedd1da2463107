/* Stand-in for the Cocos2d-x engine's native library cocos2dcpp: no scenes, it only logs what the game asks of it. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_garnetia_crazydoctorearsgames_LittleEarDoctor_gotoStartScreen(JNIEnv *env, jobject thiz) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2d-x"),
            (*env)->NewStringUTF(env, "gotoStartScreen: the start screen was asked for"));
}
