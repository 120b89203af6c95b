/* libMakSekure: hands LoadMakSekure the ads service's base URL, set at build time (pom.xml's ads.service.url). */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_ibox_indianclock_livewp_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ADS_SERVICE_URL);
}
