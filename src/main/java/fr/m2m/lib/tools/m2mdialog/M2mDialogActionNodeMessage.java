package fr.m2m.lib.tools.m2mdialog;

public class M2mDialogActionNodeMessage {
	/**
	 * Type of message 
	 */
	enum PresentationType{
		TreePane,
		TabPane;
	}
}
