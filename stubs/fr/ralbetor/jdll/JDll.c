/*
 * Remplaçant de la bibliothèque native JDll (fr.ralbetor.jdll), qu'aucun dépôt ne fournit :
 * seules les copies de ByteBufferUtil que le programme appelle, d'un ByteBuffer direct vers un
 * tableau java (getByte, getShort, getInt, getFloat). Les positions dans le buffer sont en
 * octets, celles du tableau et les longueurs en éléments ; ByteBufferUtil a déjà vérifié que le
 * buffer est direct et traité le bouclage en fin de buffer.
 * Compilée par le build Maven (gcc, en-têtes JNI du JDK) en install/native/libJDll.so, chargée par
 * CPtr.loadJDll (propriété fr.ralbetor.jdll.JDll, sinon chemin des bibliothèques).
 */
#include <jni.h>

#define GET(Nom, Type) \
JNIEXPORT void JNICALL Java_fr_ralbetor_jdll_ByteBufferUtil_get##Nom(JNIEnv *env, jclass cls, \
		Type##Array dst, jint offset, jint length, jobject src, jint srcOffset) \
{ \
	const char *adr = (const char *) (*env)->GetDirectBufferAddress(env, src); \
	(*env)->Set##Nom##ArrayRegion(env, dst, offset, length, (const Type *) (adr + srcOffset)); \
}

GET(Byte, jbyte)
GET(Short, jshort)
GET(Int, jint)
GET(Float, jfloat)
