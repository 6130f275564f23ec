/*
 * Shows an AnalyseEditor in a scrollable, resizable window titled after the editor, with an icon
 * loaded from the classpath. Showing the window starts a thread that checks the application state
 * every 200 ms. When the active menu is no longer the acquisition button, the thread hides the
 * window. isRunning is shared by that thread and the show and hide methods, and it ends the loop.
 */
package fr.callarex.analyseviewer;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.multi2000.analyseeditor.AnalyseEditor;
import fr.m2m.tools.ToolBar;
import fr.callarex.application.M2k;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JScrollPane;

public class AnalyseFrame extends ToolBar
{
	public AnalyseFrame(AnalyseEditor editor)
	{
		super((Frame)ApplicationServeur.getMainComponent(),false,220,350);
		this.editor=editor;
		initThis();
	}
	private void initThis()
	{
		getContentPane().add(new JScrollPane(editor));
		setTitle(editor.getTitle());
		setResizable(true);

		ClassLoader cl=getClass().getClassLoader();
		String resourcePath="fr/callarex/images/";
		URL url = cl.getResource(resourcePath+"statistique_frame.png");
		Image iconeTitre = Toolkit.getDefaultToolkit().getImage(url);
		setIconImage(iconeTitre);
	}

	/**
	 * Pour afficher l'éditeur.
	 */
	public void showAnalyseEditor()
	{  	
		// Returning while visible stops a second polling thread from starting for the same
		// showing.
		if(isShowing())
			return;
		show();
		pack();
		isRunning=true;
		addThreadAffichage();
	}
	/**
	 * Pour masquer l'éditeur.
	 */
	public void hideAnalyseEditor()
	{
		hide();
		isRunning=false;
	}
	/**
	 * Gestion de l'affichage.
	 */
	private void addThreadAffichage()
	{
		Thread t=new Thread(new Runnable()
		{
			public void run()
			{
				M2k m2k=(M2k)ApplicationServeur.getApplication();
				while(isRunning)
				{
					// The menus are compared by reference, not with equals.
					if(m2k.getMenuActif()!=m2k.getButtonAcqui())
					{
						// This sets isRunning to false, so the loop ends after the current sleep.
						hideAnalyseEditor();
					}
					try
					{
						Thread.sleep(200);
					}
					catch(Exception e)
					{
					}
				}
			}
		});
		t.setName("Viewer M2M-Analyse");
		t.start();
	}

	private static final long serialVersionUID=1L;
	private AnalyseEditor editor=null;
	private boolean isRunning=true;
}
