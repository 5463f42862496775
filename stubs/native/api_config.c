/*
 * Stand-in for the app's native library "api_config", whose own values are hidden. Its seven getters return
 * settings of this machine: the Java system property api_config.<name> if set, else the environment variable
 * API_CONFIG_<NAME>, else null (names: api_key, api_server_url, api_key_my, api_server_url_my, youtube_api_key,
 * purchase_code, ad_panel_url). The Maven build compiles it with gcc into target/native/libapi_config.so.
 */
#include <jni.h>
#include <stdlib.h>
#include <ctype.h>

static jstring setting(JNIEnv *env, const char *property) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, property));
    if (value != NULL) {
        return value;
    }
    char name[64];
    int i;
    for (i = 0; property[i] != 0 && i < 63; i++) {
        name[i] = property[i] == '.' ? '_' : toupper((unsigned char) property[i]);
    }
    name[i] = 0;
    const char *variable = getenv(name);
    return variable == NULL ? NULL : (*env)->NewStringUTF(env, variable);
}

#define GETTER(method, property) \
    JNIEXPORT jstring JNICALL Java_com_dream_cricketprediction_AppConfig_##method(JNIEnv *env, jclass cls) { \
        return setting(env, property); \
    }

GETTER(getApiKey, "api_config.api_key")
GETTER(getApiServerUrl, "api_config.api_server_url")
GETTER(getApiKeyMy, "api_config.api_key_my")
GETTER(getApiServerUrlMy, "api_config.api_server_url_my")
GETTER(getYouTubeApiKey, "api_config.youtube_api_key")
GETTER(getPurchaseCode, "api_config.purchase_code")
GETTER(getAdPanelUrl, "api_config.ad_panel_url")
