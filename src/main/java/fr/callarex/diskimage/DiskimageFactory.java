/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD diskimage.diskimage_1_0//FR
*	DTD source    : diskimage_1_0.dtd
*	rôle          : object factory pour fr.callarex.diskimage
*/
package fr.callarex.diskimage;


public class DiskimageFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private DiskimageFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD diskimage.diskimage_1_0//FR";
	}
	public static String getDtdName( ) {
		return "diskimage_1_0.dtd";
	}
	public static UsDiskImageImpl	createUsDiskImageImpl( ) {
		return new fr.callarex.diskimageextend.UsDiskImageImplEx();
	}
	public static ControleInfo	createControleInfo( ) {
		return new fr.callarex.diskimage.ControleInfo();
	}
	public static DiskImageImpl	createDiskImageImpl( ) {
		return new fr.callarex.diskimageextend.DiskImageImplEx();
	}
	public static FileDesc	createFileDesc( ) {
		return new fr.callarex.diskimageextend.FileDescEx();
	}
	public static DataDesc	createDataDesc( ) {
		return new fr.callarex.diskimage.DataDesc();
	}
}
