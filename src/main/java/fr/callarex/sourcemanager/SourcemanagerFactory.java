/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD sourcemanager.sourcemanager_1_0//FR
*	DTD source    : sourcemanager_1_0.dtd
*	rôle          : object factory pour fr.callarex.sourcemanager
*/
package fr.callarex.sourcemanager;


public class SourcemanagerFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private SourcemanagerFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD sourcemanager.sourcemanager_1_0//FR";
	}
	public static String getDtdName( ) {
		return "sourcemanager_1_0.dtd";
	}
	public static SourceManager	createSourceManager( ) {
		return new fr.callarex.sourcemanagerextend.SourceManagerEx();
	}
	public static Source	createSource( ) {
		return new fr.callarex.sourcemanagerextend.SourceEx();
	}
	public static TableModelSource	createTableModelSource( ) {
		return new fr.callarex.sourcemanagerextend.TableModelSourceEx();
	}
	public static ModelSource	createModelSource( ) {
		return new fr.callarex.sourcemanager.ModelSource();
	}
	public static PorteReplay	createPorteReplay( ) {
		return new fr.callarex.sourcemanager.PorteReplay();
	}
	public static ModelCAO2DAcqui	createModelCAO2DAcqui( ) {
		return new fr.callarex.sourcemanager.ModelCAO2DAcqui();
	}
	public static MeasureAreaAcqui	createMeasureAreaAcqui( ) {
		return new fr.callarex.sourcemanager.MeasureAreaAcqui();
	}
}
