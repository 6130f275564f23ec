/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD alarminput.alarminput_1_0//FR
*	DTD source    : alarminput_1_0.dtd
*	rôle          : object factory pour fr.callarex.alarminput
*/
package fr.callarex.alarminput;


public class AlarminputFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private AlarminputFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD alarminput.alarminput_1_0//FR";
	}
	public static String getDtdName( ) {
		return "alarminput_1_0.dtd";
	}
	public static AlarmInput	createAlarmInput( ) {
		return new fr.callarex.alarminput.AlarmInput();
	}
	public static Input	createInput( ) {
		return new fr.callarex.alarminput.Input();
	}
}
