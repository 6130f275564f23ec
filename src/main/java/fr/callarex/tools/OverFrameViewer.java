/*
 * Draws a centre, up, down, left and right button overlay around a point directly onto the
 * application's content pane. A ThreadAffiche run switches drawing on, highlights the centre
 * button and waits until the mouse has stopped moving. It then switches drawing off and repaints
 * the whole content pane tree to erase the overlay. The thread and the event dispatch thread
 * communicate through plain fields: draw, mouseMoved, currentIcon and affichageEncours.
 */
package fr.callarex.tools;

import fr.ralbetor.graphic.support.StrokeFactory;
import fr.ralbetor.infobus.consumers.JSpinnerConsumer;
import fr.callarex.application.M2k;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.AWTEventListener;

import javax.swing.SwingUtilities;


public class OverFrameViewer implements AWTEventListener{

	/**
	 * Overlay centre, in content pane coordinates, since drawing uses the content pane's graphics.
	 */
	int x,y;
	M2k application;
	boolean draw=false;
	
	private static final int ICON_CENTRE=0;
	private static final int ICON_HAUT=1;
	private static final int ICON_BAS=2;
	private static final int ICON_DROITE=3;
	private static final int ICON_GAUCHE=4;
    
	int currentIcon=ICON_CENTRE;
	
	int lastXMove=-1,lastYMove=-1;
	/**
	 * Set elsewhere on movement; the display thread clears it each tick it finds it set and counts
	 * idle ticks otherwise.
	 */
	boolean mouseMoved=false;
	
	/**
	 * Cleared by the display thread once the overlay has been erased.
	 */
	boolean affichageEncours=false;
	JSpinnerConsumer source;
	
    @Override
    public void eventDispatched(AWTEvent event) {}

	/**
	 * Paints outside the normal paint cycle, so the overlay lasts only until Swing next repaints
	 * that area.
	 */
	private void setCurrentIcon(int icon){
		currentIcon=icon;
		application.getContentPane().findComponentAt(x,y+5);
		drawCurseur((Graphics2D)application.getContentPane().getGraphics(),currentIcon);
	}

	/** Draws the centre, up, down, left and right buttons around (x,y); the highlighted one is red. */
	public void drawCurseur(Graphics2D g2d,int highLight){
		if(g2d==null)return;
		if(!draw)return;
		// Antialiasing stays on in the given graphics; only the stroke is restored at the end. The
		// up and down circles sit 25 px above and below the centre; the left and right ovals are
		// 40 px wide, 20 to 60 px to either side.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		Stroke oldStr=g2d.getStroke();

		g2d.setColor(Color.WHITE);
		g2d.fillArc(x-10,y-10,18,18,0,360);
		if(highLight==ICON_CENTRE)g2d.setColor(Color.RED);
		else g2d.setColor(Color.BLACK);
		g2d.fillArc(x-5,y-5,9,9,0,360);
		Stroke newStr=StrokeFactory.createStroke(0,2);
		g2d.setStroke(newStr);
		g2d.drawArc(x-10,y-10,18,18,0,360);

		g2d.setColor(Color.WHITE);
		g2d.fillArc(x-10,y-35,18,18,0,360);
		if(highLight==ICON_HAUT)g2d.setColor(Color.RED);
		else g2d.setColor(Color.BLACK);
		g2d.drawArc(x-10,y-35,18,18,0,360);
		// A plus sign marks the up button; the down button gets only a horizontal bar.
		g2d.drawLine(x-1,y-31,x-1,y-21);
		g2d.drawLine(x-6,y-26,x+4,y-26);

		g2d.setColor(Color.WHITE);
		g2d.fillArc(x-10,y+15,18,18,0,360);
		if(highLight==ICON_BAS)g2d.setColor(Color.RED);
		else g2d.setColor(Color.BLACK);
		g2d.drawArc(x-10,y+15,18,18,0,360);
		g2d.drawLine(x-6,y+24,x+4,y+24);

		g2d.setColor(Color.WHITE);
		g2d.fillArc(x-60,y-10,40,18,0,360);
		if(highLight==ICON_GAUCHE)g2d.setColor(Color.RED);
		else g2d.setColor(Color.BLACK);
		g2d.drawArc(x-60,y-10,40,18,0,360);
		g2d.drawLine(x-41,y-6,x-46,y-1);
		g2d.drawLine(x-41,y+4,x-46,y-1);
		g2d.drawLine(x-35,y-6,x-40,y-1);
		g2d.drawLine(x-35,y+4,x-40,y-1);

		g2d.setColor(Color.WHITE);
		g2d.fillArc(x+20,y-10,40,18,0,360);
		if(highLight==ICON_DROITE)g2d.setColor(Color.RED);
		else g2d.setColor(Color.BLACK);
		g2d.drawArc(x+20,y-10,40,18,0,360);
		g2d.drawLine(x+41,y-6,x+46,y-1);
		g2d.drawLine(x+41,y+4,x+46,y-1);
		g2d.drawLine(x+35,y-6,x+40,y-1);
		g2d.drawLine(x+35,y+4,x+40,y-1);

		g2d.setStroke(oldStr);
	}

	public void setApplication(M2k application){
		this.application=application;
	}

	/**
	 * Depth-first invalidate and repaint of every descendant, needed because the overlay was drawn
	 * straight onto the graphics and no single repaint would clear it.
	 */
	private void repaintRecursif(Component c){
		c.invalidate();
		c.repaint();
		if(c instanceof Container){
			Component[] tabC=((Container)c).getComponents();
			if(tabC!=null)
				for(int i=0;i<tabC.length;i++)repaintRecursif(tabC[i]);
		}
	}

	/** Shows the overlay until the mouse has not moved for 25 ticks of 100 ms. */
	private class ThreadAffiche extends Thread{
		@Override
		public void run(){
			try{
				// draw must be true before painting, since drawCurseur returns early otherwise;
				// the icon update is queued onto the event dispatch thread.
				draw=true;
				application.getMainComponent().repaint();
				SwingUtilities.invokeLater(new Runnable(){
					@Override
					public void run(){
						setCurrentIcon(ICON_CENTRE);
					}
				});
				int cptNoChange=0;
				// Stops after 25 ticks of 100 ms with no movement, about 2.5 seconds; any movement
				// restarts the count.
				while(cptNoChange<25){
					Thread.sleep(100L);
					if(mouseMoved){
						cptNoChange=0;
						mouseMoved=false;
					}else cptNoChange++;
					// back to the centre button after a short idle period
					if(cptNoChange>5 && currentIcon!=ICON_CENTRE){
						SwingUtilities.invokeLater(new Runnable(){
							@Override
							public void run(){
								setCurrentIcon(ICON_CENTRE);
							}
						});
					}
				}
				draw=false;
				repaintRecursif(application.getContentPane());
				affichageEncours=false;
			}catch(Exception e){}
		}
	}
}
