/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD sourcemanagerr.sourcemanagerr_1_0//FR
*	DTD source    : sourcemanagerr_1_0.dtd
*	rôle          : object factory pour fr.callarex.sourcemanagerr
*/
package fr.callarex.sourcemanagerr;


public class SourcemanagerrFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private SourcemanagerrFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD sourcemanagerr.sourcemanagerr_1_0//FR";
	}
	public static String getDtdName( ) {
		return "sourcemanagerr_1_0.dtd";
	}
	public static SourceManagerR	createSourceManagerR( ) {
		return new fr.callarex.sourcemanagerrextend.SourceManagerREx();
	}
	public static SourceR	createSourceR( ) {
		return new fr.callarex.sourcemanagerrextend.SourceREx();
	}
	public static ModelSourceR	createModelSourceR( ) {
		return new fr.callarex.sourcemanagerrextend.ModelSourceREx();
	}
	public static ConsumerType	createConsumerType( ) {
		return new fr.callarex.sourcemanagerrextend.ConsumerTypeEx();
	}
	public static MeasureArea	createMeasureArea( ) {
		return new fr.callarex.sourcemanagerr.MeasureArea();
	}
	public static ScrollingSettings	createScrollingSettings( ) {
		return new fr.callarex.sourcemanagerrextend.ScrollingSettingsEx();
	}
}
