/* Stand-in for the gateway device: the native library libJniService.so behind com.cw.smartgateway.jni.JniService.
 * Each request is answered with the rest of the line that starts with its CmdType (then a blank or the line's end)
 * in the reply file named by the environment variable JNISERVICE_REPLIES, read at each call; else with "0". */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring answer(JNIEnv *env, jstring req)
{
	const char *json = (*env)->GetStringUTFChars(env, req, NULL);
	const char *path = getenv("JNISERVICE_REPLIES");
	char cmd[256] = "";
	char *line = NULL, *reply = NULL;
	size_t cap = 0;
	const char *p = strstr(json, "\"CmdType\":\"");
	if (p) {
		p += strlen("\"CmdType\":\"");
		size_t n = strcspn(p, "\"");
		if (n < sizeof(cmd)) {
			memcpy(cmd, p, n);
			cmd[n] = '\0';
		}
	}
	(*env)->ReleaseStringUTFChars(env, req, json);
	FILE *f = (cmd[0] && path) ? fopen(path, "r") : NULL;
	size_t len = strlen(cmd);
	while (f && getline(&line, &cap, f) != -1) {
		line[strcspn(line, "\r\n")] = '\0';
		if (strncmp(line, cmd, len) == 0 && (line[len] == ' ' || line[len] == '\0')) {
			reply = line[len] ? line + len + 1 : line + len;
			break;
		}
	}
	jstring result = (*env)->NewStringUTF(env, reply ? reply : "0");
	if (f)
		fclose(f);
	free(line);
	return result;
}

JNIEXPORT jint JNICALL Java_com_cw_smartgateway_jni_JniService_JniInit(JNIEnv *env, jobject self)
{
	return 0;
}

JNIEXPORT jstring JNICALL Java_com_cw_smartgateway_jni_JniService_NativeAbility(JNIEnv *env, jobject self, jstring req)
{
	return answer(env, req);
}

JNIEXPORT jstring JNICALL Java_com_cw_smartgateway_jni_JniService_NativeAbilityWlan(JNIEnv *env, jobject self, jstring req)
{
	return answer(env, req);
}
