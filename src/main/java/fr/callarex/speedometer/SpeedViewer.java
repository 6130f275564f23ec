/*
 * Draws the shared speed data as a round dial inside an undecorated, resizable tool window, and
 * lets the user move, resize and close that window with the mouse. showSpeedOMeter starts a thread
 * that repaints every 250 ms while isRunning holds. That thread hides the window once the
 * application's active menu is no longer the acquisition button, and records this in oldState.
 * paintComponent reads min, max, current speed and unit from SpeedDatas on every repaint, so
 * values written by another thread appear on the next tick. Below 170 by 130 pixels the window
 * switches to a mini mode that shows only the title, speed and unit.
 */
package fr.callarex.speedometer;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.tools.ToolBar;
import fr.callarex.application.M2k;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.BevelBorder;

public class SpeedViewer extends M2mJPanel {
	
	private static final long serialVersionUID = 1L;
	
	private SpeedDatas datas = null;
	private ToolBar bar = null;
	/**
	 * Set by the mouse enter and exit events; while true, paint draws the close and resize icons.
	 */
	private boolean mouseInside = false;
	/**
	 * True only between a press in the bottom-right 25-pixel corner and the release; while true,
	 * drags resize the window instead of moving it.
	 */
	private boolean mouseResize = false;
	private boolean modeMini = false;
	/**
	 * Last screen position of the pointer during a drag; each move shifts the window by the
	 * distance from here, then stores the new point.
	 */
	private int barX = 0;
	private int barY = 0;
	private boolean isRunning = false;
	/**
	 * True only when the repaint thread closed the window because another menu became active; a
	 * close through hideSpeedOMeter clears it.
	 */
	private boolean oldState = false;

	public SpeedViewer(SpeedDatas datas) {
		this.datas = datas;
		buildFrame();
		addWindowListener();
	}

	private void buildFrame() {
		Frame frame = (Frame)ApplicationServeur.getMainComponent();
		bar = new ToolBar(frame, false, 300, 280);
		bar.getContentPane().add(this);
		bar.setUndecorated(true);
		bar.setResizable(true);
		
		bar.setLocation(barX, barY);
		
		// ajout d'un liseret
		setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray,Color.gray));
	}
	
	private void addWindowListener() {
		// evenement de la souris
		addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The close icon is drawn in the top-right corner, so a click within 30 pixels of
				// the right edge and 25 of the top hides the window.
				if (e.getX() > getWidth() - 30 && e.getY() < 25) {
					hideSpeedOMeter();
				}
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				mouseInside = true;
			}
			@Override
			public void mouseExited(MouseEvent e) {
				mouseInside = false;
			}
			@Override
			public void mousePressed(MouseEvent e) {
				// Recording the press point gives the first drag event its reference, so the
				// window does not jump by the pointer's travel since the last drag.
				barX = e.getXOnScreen();
				barY = e.getYOnScreen();
				
				// gestion du resize
				if (e.getX() > getWidth() - 25 && e.getY() > getHeight() - 25) {
					mouseResize = true;
				}
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				mouseResize = false;
			}
		});
		addMouseMotionListener(new MouseMotionListener() {
			@Override
			public void mouseDragged(MouseEvent e) {
				if (mouseResize) {
					// calcul des distance
					int x = e.getXOnScreen();
					int y = e.getYOnScreen();
					
					// recuperation des dimensions de la fenetre
					Point p = bar.getLocation();
					int debX = p.x;
					int debY = p.y;
					
					// The new size runs from the window's top-left corner to the pointer plus 15
					// pixels; for example, the pointer at 400,300 with the window at 100,100 gives
					// 315 by 215.
					int deltaX = (x - debX + 15);
					int deltaY = (y - debY + 15);
					
					// Either dimension under 170 or 130 switches to the fixed 170 by 60 size,
					// which paint then draws in mini mode.
					if (deltaX < 170 || deltaY < 130) {
						modeMini = true;
						bar.setSize(170, 60);
					} else {
						modeMini = false;
						bar.setSize(deltaX, deltaY);
					}
				} else {
					// calcul des distance
					int x = e.getXOnScreen();
					int y = e.getYOnScreen();
					
					// Moving by the delta from the previous drag point, rather than to the
					// pointer, keeps the grab point under the cursor.
					int deltaX = (x - barX);
					int deltaY = (y - barY);
						
					// recuperation des dimensions de la fenetre
					Point p = bar.getLocation();
					
					// calcul du point d'origine
					bar.setLocation(p.x + deltaX, p.y + deltaY);
					
					barX = x;
					barY = y;
				}
			}
			@Override
			public void mouseMoved(MouseEvent e) {
				// The resize cursor zone is 30 pixels square, slightly larger than the 25-pixel
				// zone that mousePressed uses to start a resize.
				if (e.getX() > getWidth() - 30 && e.getY() > getHeight() - 30) {
					setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
				} else {
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
	}
	
	/**
	 * Each call starts a new thread that repaints every 250 ms; it ends once isRunning is cleared,
	 * or after it hides the window itself when the acquisition menu stops being the active one.
	 */
	private void addThreadAffichage() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				M2k m2k = (M2k)ApplicationServeur.getApplication();
				while(isRunning) {
					try {
						Thread.sleep(250);
					} catch(Exception e) {}
					
					if (m2k.getMenuActif() != m2k.getButtonAcqui()) {
						hideSpeedOMeter();
						// Set after hideSpeedOMeter has cleared it, so getOldState reports that
						// the menu change closed the window and the user did not.
						oldState = true;
						break;
					}
					repaint();
				}
			}
		});
		t.start();
	}
	
	public boolean isSpeedOMeterShowing() {
		return bar.isShowing();
	}
	
	public void showSpeedOMeter() {
		isRunning = true;
		addThreadAffichage();
		bar.show();
	}
	
	public void hideSpeedOMeter() {
		isRunning = false;
		oldState = false;
		// A later showSpeedOMeter shows the window again and starts a fresh repaint thread.
		bar.dispose();
	}

	public boolean getOldState() {
		return oldState;
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;
		
		// antialiasing graphics : text and arc
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		double speedMin = datas.getSpeedMin();
		double speedMax = datas.getSpeedMax();
		double speed = datas.getCurrentSpeed();
		String speedUnit = datas.getSpeedUnit();
		
		int xc = getWidth() / 2;
		int yc = getHeight() / 2;
		
		// titre => nom speedometer
		g.setColor(Color.black);
		String title = "Speedometer";
		Font memoFont = g.getFont();
		g.setFont(new Font(memoFont.getName(), Font.BOLD, (int)(1.5 * memoFont.getSize())));
		int largeurText = g.getFontMetrics().stringWidth(title);
		g.drawString(title, (getWidth() - largeurText)/2, 20);
		g.setFont(memoFont);
		
		if (modeMini) {
			// Mini mode draws only the speed and unit, at fixed positions that fit the 170 by 60
			// window.
			g.drawString(String.valueOf(speed), 35, 45);
			g.drawString(speedUnit, 70, 45);
		} else {
			// Shifts the dial centre 20 pixels down to leave room for the title.
			yc += 20;
			
			// => construction du polygone representant le speedometer
			int rayonLabel = Math.min(xc, yc) * 80 / 100;
			int nbPas = 6;
			// Seven labels at 45-degree steps split the range into six equal parts; for example,
			// min 0 and max 60 give 0, 10, 20 and so on up to 60.
			double pasAffichage = (speedMax - speedMin) / nbPas;
			
			g.setFont(new Font(memoFont.getName(), Font.BOLD, memoFont.getSize()));
			
			// construction des labels des vitesses
			double angle = 3*Math.PI/4; // => 135°
			// With screen y growing downward, angles increase clockwise: 135° is lower left, 270°
			// straight up and 405° lower right, so the scale sweeps 270° clockwise.
			double x = xc + rayonLabel * Math.cos(angle);
			double y = yc + rayonLabel * Math.sin(angle);
			g.drawString(String.valueOf(speedMin), (int)x - 5, (int)y);
			for (int i = 1; i < 6; i++) {
				angle = i * Math.PI/4 + 3*Math.PI/4;
				
				x = xc + rayonLabel * Math.cos(angle);
				y = yc + rayonLabel * Math.sin(angle);
				
				double labelSpeed = speedMin + i * pasAffichage;
				// The inner labels are floored to one decimal like the speed itself, while the
				// minimum label is printed as it is.
				labelSpeed = Math.floor(labelSpeed * 10.0) / 10.0;
				g.drawString(String.valueOf(labelSpeed), (int)x - 5, (int)y);
			}
			angle = 2*Math.PI+Math.PI/4; // => 45°
			x = xc + rayonLabel * Math.cos(angle);
			y = yc + rayonLabel * Math.sin(angle);
			g.drawString(String.valueOf(Math.floor(speedMax * 10.0) / 10.0), (int)x - 5, (int)y);
			
			// label de l'unite de vitesse
			int rayonLabelV = Math.min(xc, yc) * 50 / 100;
			angle = Math.PI / 2; // => 90°
			x = xc + rayonLabelV * Math.cos(angle);
			y = yc + rayonLabelV * Math.sin(angle);
			g.drawString(speedUnit, (int)x, (int)y);
			
			// construction du cercle du compteur
			int rayonCircle = Math.min(xc, yc) * 68 / 100;
			g.drawOval(xc-rayonCircle, yc-rayonCircle, 2*rayonCircle, 2*rayonCircle);
			
			// construction des graduations
			int rayonInt = Math.min(xc, yc) * 65 / 100;
			int rayonExt = Math.min(xc, yc) * 70 / 100;
			// Thirteen ticks at 22.5° steps cover the same 135° to 405° sweep, with one tick on
			// each label and one halfway between each pair.
			for (int i = 0; i < 13; i++) {
				
				angle = i * Math.PI / 8 + 3*Math.PI/4; // => pas de 22.5°
				int x1 = (int)(xc + rayonInt * Math.cos(angle));
				int y1 = (int)(yc + rayonInt * Math.sin(angle));
				int x2 = (int)(xc + rayonExt * Math.cos(angle));
				int y2 = (int)(yc + rayonExt * Math.sin(angle));
				
				// dessin de la ligne epaisse
				int dX = x2 - x1;
				int dY = y2 - y1;
			    // line length
			    double lineLength = Math.sqrt(dX * dX + dY * dY);

			    int thickness = 2;

			    // The thick line is in fact a filled polygon
			    double scale = thickness / (2 * lineLength);
			    double ddx = -scale * (double) dY;
			    double ddy = scale * (double) dX;
			    ddx += (ddx > 0) ? 0.5 : -0.5;
			    ddy += (ddy > 0) ? 0.5 : -0.5;
			    int dx = (int) ddx;
			    int dy = (int) ddy;

			    // Now we can compute the corner points...
			    int[] xPoints = new int[4];
			    int[] yPoints = new int[4];

			    xPoints[0] = x1 + dx; yPoints[0] = y1 + dy;
			    xPoints[1] = x1 - dx; yPoints[1] = y1 - dy;
			    xPoints[2] = x2 - dx; yPoints[2] = y2 - dy;
			    xPoints[3] = x2 + dx; yPoints[3] = y2 + dy;

			    g.fillPolygon(xPoints, yPoints, 4);
			}
			
			// construction de la zone rouge
			g.setColor(Color.red);
			// In Graphics arcs, 0° is at three o'clock and negative extents turn clockwise, so
			// this fills the last 45° of the sweep, which is the top sixth of the range.
			g.fillArc(xc-rayonCircle, yc-rayonCircle, 2*rayonCircle, 2*rayonCircle, 0, -45); // -45° pour aller de 0 a 45 (si on met +45 il va de 0° a -45°)
			
			// construction du rond au milieu du compteur
			g.setColor(Color.black);
			rayonCircle = Math.min(xc, yc) * 3 / 100;
			g.fillOval(xc-rayonCircle, yc-rayonCircle, 2*rayonCircle, 2*rayonCircle);
			
			// affichage de la vitesse courante et de son unite en dessous du rond central
			int rayonCurrentSpeed = Math.min(xc, yc) * 40 / 100;
			g.setFont(new Font(memoFont.getName(), Font.BOLD, 14));
			angle = Math.PI / 2; // => 90°
			x = xc + rayonCurrentSpeed * Math.cos(angle);
			y = yc + rayonCurrentSpeed * Math.sin(angle);
			g.drawString(String.valueOf(speed), (int)x, (int)y);
	
			// construction de l'aiguille representant la vitesse :
			// (entre min speed et max speed)
			int rayonAiguille = Math.min(xc, yc) * 60 / 100;
			
			// Clamping keeps the needle inside the 270° sweep, while the number drawn above still
			// shows the unclamped speed.
			if (speed > speedMax) {
				speed = speedMax;
			}
			if (speed < speedMin) {
				speed = speedMin;
			}
			// The angle is proportional to (speed - speedMin) / (speedMax - speedMin) over 270°: the
			// middle of the range gives 135° + 135° = 270°, pointing straight up.
			double conv = (speed - speedMin) * 100 / (speedMax - speedMin);
			conv = conv * 0.047123889803846894; // 270° en radians / 100
			angle = conv + 3*Math.PI/4;
			
			x = xc + rayonAiguille * Math.cos(angle);
			y = yc + rayonAiguille * Math.sin(angle);
			// construction de l'aiguille
			g.drawLine(xc, yc, (int)x, (int)y);
		}
		
		// quand on est au dessus du compteur de vitesse, on affiche des aides (croix pour fermer et image pour modifier la taille)
		if (mouseInside) {
			// The close and resize icons are loaded from the class path on every repaint while the
			// pointer is inside, at the same corners the mouse handlers test.
			ClassLoader cl = this.getClass().getClassLoader();
		        String resourcePath = "fr/callarex/images/";
    	        URL url = cl.getResource(resourcePath + "close.png");
    	        ImageIcon im = new ImageIcon(url);
    	        g.drawImage(im.getImage(), getWidth() - 30, 3, null);
    	        
    	        url = cl.getResource(resourcePath + "resize.png");
    	        im = new ImageIcon(url);
    	        g.drawImage(im.getImage(), getWidth() - 25, getHeight() - 25, null);
		}
	}
}
