package fr.m2m.lib.tools.m2mdialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import fr.m2m.lib.tools.m2mdialog.M2mDialogAction.ActionListenerOnClosing;

public class M2mDialogConsole extends M2mDialog{
	private JTextArea textAreaId;
	/**
	 * Holds a copy of all text shown, kept in step with the text area by setText and appendText.
	 */
	private String documentId="";
	@Override
	protected Component getMessage() {
		JPanel panelInfo=new JPanel(new BorderLayout()); 
		textAreaId=new JTextArea(18,60);
		textAreaId.setFont(new java.awt.Font("Courier New",java.awt.Font.PLAIN,12));
		textAreaId.setAutoscrolls(true);
		textAreaId.setEditable(false);
		textAreaId.setLineWrap(false);
		// Word wrap style has no effect here because line wrapping is off; long lines scroll
		// horizontally.
		textAreaId.setWrapStyleWord(true);
		textAreaId.setBackground(panelInfo.getBackground());
		JScrollPane scrollPaneV=new JScrollPane(textAreaId);
		// The fixed preferred size sits on the scroll pane, so the text area can grow with its
		// text inside it.
		scrollPaneV.setPreferredSize(new Dimension(800,480));
		scrollPaneV.createVerticalScrollBar();
		scrollPaneV.createHorizontalScrollBar();
		panelInfo.add(scrollPaneV,BorderLayout.CENTER);
		return panelInfo;
	}
	/**
	 * For changing the text of the console
	 * @param t text
	 */
	public void setText(String t){
		documentId=t;
		textAreaId.setText(documentId);
	}
	/**
	 * For adding some text to the console
	 * @param t added text
	 */
	public void appendText(String t) {
		// getMessage must have run before appendText or setText, since textAreaId is created
		// there.
		documentId+=t;
		textAreaId.append(t);
	}
	/**
	 * Console built with makeJDialog set to false
	 */
	public M2mDialogConsole(){
		super(false);
	}
	/**
	 * create Dialog
	 * @param makeJDialog true to build it as a JDialog
	 */
	public M2mDialogConsole(boolean makeJDialog){
		super(makeJDialog);
	}
	/**
	 * Test main
	 * @param args
	 */
	public static void main(String[] args) {
		M2mDialogConsole dc=new M2mDialogConsole(true);
		dc.setActionClosing(new ActionListenerOnClosing(){
			@Override
			public boolean closeWindowsWanted(ActionEvent e){
				return true;
			}
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		dc.show();
		dc.appendText("julien");
		dc.appendText(" est la\n");
		dc.appendText("en une seul ligne\n");
	}
}
