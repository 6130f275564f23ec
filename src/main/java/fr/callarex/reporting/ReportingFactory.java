/*
*	fabrique des objets du package fr.callarex.reporting, sur le modèle des fabriques dtd2java
*
*	DTD public ID : -//FR.MULTI2000//DTD reporting.reporting_1_0//FR
*	rôle          : object factory pour fr.callarex.reporting
*/
package fr.callarex.reporting;


public class ReportingFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private ReportingFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD reporting.reporting_1_0//FR";
	}
	public static String getDtdName( ) {
		return "reporting_1_0.dtd";
	}
	public static ControlReporting	createControlReporting( ) {
		return new fr.callarex.reportingextend.ControlReportingEx();
	}
	public static Reporting	createReporting( ) {
		return new fr.callarex.reportingextend.ReportingEx();
	}
	public static ReportingHeadPdf	createReportingHeadPdf( ) {
		return new fr.callarex.reporting.ReportingHeadPdf();
	}
}
