/*
 * Swing strip that splits the trajectory into cells one step wide and colours each cell green once
 * a trigger position falls in it, red otherwise. It is drawn beside a 2D view (peer) and turned by
 * nbRotationsPiSur2 quarter turns. updateScenary builds the cells, updatePosition and
 * updatePositions mark them and fill one-cell gaps, and selectionCellule limits drawing to the
 * scrolling window. paintComponent maps the visible cells onto the pixels between the peer's axis
 * insets. updateScenary must come before any position, because marking reads scenary.
 */
package fr.callarex.dataloss;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DataLossViewer extends M2mJPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private static final DresourceBundle res = DresourceBundle.getBundle(DataLossViewer.class);
	/**
	 * While false, paintComponent only fills the background.
	 */
	private boolean traceView=false;
	private final DPanelView2D_M2K peer;
	/**
	 * Stays null until updateScenary, and also when the cell count is over MAX_CELL or negative.
	 */
	private Cell []cell=null;
	/**
	 * numCelDebut is inclusive and numCelFin exclusive; together they give the cell range painted.
	 */
	private int		numCelDebut;
	private int		numCelFin;
	/**
	 * Second coordinate of the last position; Double.MIN_VALUE means none has been seen yet.
	 */
	private double	valIncrement;
	private DataLossImpl.Scenary scenary; 
	/**
	 * Window in trajectory units that is mapped onto the drawing width.
	 */
	private double scanningStartPositionToDisplay;
	private double scanningEndPositionToDisplay;
	/**
	 * Must be 0 to 3; any other value makes paintComponent throw.
	 */
	private int nbRotationsPiSur2;
	//limite du nombre de cellules
	private final static int MAX_CELL = 1_000_000;

	public DataLossViewer(DPanelView2D_M2K peer)
	{
		this.peer = peer;
	}
	


	@Override
	protected void paintComponent(Graphics g) 
	{
		int w = getWidth(), h = getHeight();

		g.setColor(peer.getBackgroundReglages());
		g.fillRect(0,0,w,h);

		if (! traceView)
			return;
		Insets axisInset=((DPanelView2D)peer.getComponentCenter()).getAxisInsets();
		int largeurPalette = 0;
		// The palette width is subtracted only for cases 0 and 2, where the strip runs
		// horizontally.
		if(peer.getAttenuationViewerVisible() && peer.getAttenuationViewer() != null){
			largeurPalette = peer.getAttenuationViewer().getWidth();
		}
			
		
		// largeurDraw is the pixel length along the trajectory, and offsetDraw is where it starts;
		// case 3 measures from the bottom because its drawing is mirrored.
		int largeurDraw = 0;
		int offsetDraw = 0;
		switch(nbRotationsPiSur2){
			case 0 :
			case 2 :
				largeurDraw = w - axisInset.left - axisInset.right - largeurPalette;
				offsetDraw = axisInset.left;
				break;
			case 1 :
				largeurDraw = h - axisInset.top - axisInset.bottom;
				offsetDraw = axisInset.top;
				break;
			case 3 :
				largeurDraw = h - axisInset.top - axisInset.bottom;
				offsetDraw = axisInset.bottom;
				break;
			default :
				throw new IllegalStateException("nbRotationsPiSur2 should be in [0,3] : " +nbRotationsPiSur2);			
		}
		int finDraw = offsetDraw+largeurDraw;
		//Remplissage
		g.setColor(Color.GRAY);
		// A gray band means the strip is tracing but has no cells.
		switch(nbRotationsPiSur2){
			case 0 : g.fillRect(offsetDraw,0,largeurDraw,h);break;
			case 1 : g.fillRect(0,offsetDraw,w,largeurDraw);break;
			case 2 : g.fillRect(offsetDraw,0,largeurDraw,h);break;
			case 3 : g.fillRect(0,offsetDraw,w,largeurDraw);break;
			default :
				throw new IllegalStateException("nbRotationsPiSur2 should be in [0,3] : " +nbRotationsPiSur2);			
		}

		if ( cell == null)
			return;
		g.setColor(Color.RED);
		// A red band under the cells, so uncovered pixels read as not received.
		switch(nbRotationsPiSur2){
			case 0 : g.fillRect(offsetDraw,0,largeurDraw,h);break;
			case 1 : g.fillRect(0,offsetDraw,w,largeurDraw);break;
			case 2 : g.fillRect(offsetDraw,0,largeurDraw,h);break;
			case 3 : g.fillRect(0,offsetDraw,w,largeurDraw);break;
			default :
				throw new IllegalStateException("nbRotationsPiSur2 should be in [0,3] : " +nbRotationsPiSur2);			
		}
		if (scenary == null)
			return;
		//tir balayant
		int oldDebut = Integer.MIN_VALUE;
		for (int i =numCelDebut; i <numCelFin ;i++){
			Color newColor = cell[i].getColor();
			g.setColor(newColor);
			double debut = getPosDebut(i);
			double fin = getPosFin(i);
			
			// Clips each cell to the scrolling window before scaling.
			if (debut <scanningStartPositionToDisplay)
				debut = scanningStartPositionToDisplay;
			if (fin > scanningEndPositionToDisplay)
				fin = scanningEndPositionToDisplay;
			
			double largeur = fin -debut;
			
			// With window 0..100, largeurDraw 500 and a cell clipped to 10..12, the width is
			// 2*500/100 = 10 px and the start is 10*500/100 = 50 px plus offsetDraw.
			largeur =  (largeur *largeurDraw) / (scanningEndPositionToDisplay -scanningStartPositionToDisplay);
			debut = ((debut - scanningStartPositionToDisplay) * largeurDraw )/ (scanningEndPositionToDisplay -scanningStartPositionToDisplay);
			debut += offsetDraw;
			//Overflow warning
			int newDebut = (int)debut;
			// Adding 1 before truncating keeps any non-negative width at least one pixel.
			int newLargeur = (int)(largeur+1);
			// Skips cells that start inside a widened red mark, so following cells do not paint
			// over it.
			if (newDebut < oldDebut){
				continue;
			}
			//gestion cursor torp
			if (newColor == Color.RED && newLargeur <30){
				oldDebut = newDebut;
				newLargeur = 30;
				oldDebut += newLargeur; //Pour boucler
			}
			
			// Keeps the cell from running past the end of the drawing area.
			if (newDebut + newLargeur > finDraw)
				newLargeur = finDraw -newDebut;
			// Case 1 draws from bottom to top, case 2 from right to left, and case 3 from top to
			// bottom.
			switch(nbRotationsPiSur2){
				case 0 : g.fillRect(newDebut,0,newLargeur,h);break;
				case 1 : g.fillRect(0,h-newDebut-newLargeur,w,newLargeur);break;
				case 2 : g.fillRect(w-newDebut-newLargeur,0,newLargeur,h);break;
				case 3 : g.fillRect(0,newDebut,w,newLargeur);break;
				default :
					throw new IllegalStateException("nbRotationsPiSur2 should be in [0,3] : " +nbRotationsPiSur2);			
			}
		}
	}
	public void showView(boolean visible) 
	{
		// Refuses to show the strip when the scenario needs more than MAX_CELL cells, and shows a
		// warning instead.
		if(!isViewerAvailable() && visible){
			MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), res.getString("viewer_not_available"), res.getString("warning"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		traceView=visible;
		// bande encore repliee : on deplie le panneau des accessoires, comme le fait la bande de scrolling
		if (visible && getHeight() == 0 && getParent() != null) {
			getParent().setPreferredSize(new Dimension(4, 4));
			getParent().revalidate();
		}
		repaint();
	}
	
	
	protected void updatePosition(float[]tabCarto)
	{
		updatePosition(tabCarto, true);
	}

	/**
	 * Positions des declenchements relues dans les fichiers de l'acquisition : chacune est traitee
	 * comme par updatePosition, les trous n'etant combles qu'apres la derniere.
	 */
	protected void updatePositions(float[][] tabCartos)
	{
		// Gap filling runs once, after the last position, not once per position.
		for (int i = 0; i < tabCartos.length; i++)
			updatePosition(tabCartos[i], i == tabCartos.length - 1);
	}

	/**
	 * comble decides whether the gap-filling pass runs after the cell is marked.
	 */
	private void updatePosition(float[]tabCarto, boolean comble)
	{
		if (cell == null)
			return;
		double position = tabCarto[0];
		// When the second coordinate changes, all cells are reset, so marking starts over for each
		// increment.
		if (scenary.hasIncrement){
			if (valIncrement == Double.MIN_VALUE)
				valIncrement = tabCarto[1];
			double inc = tabCarto[1];
			if ( inc != valIncrement){
				valIncrement = tabCarto[1];
				initCell();
			}				
		}

		int numCellule = -1;
		// la cellule de la position est celle de son arrondi au pas, ou l'une de ses voisines
		int estimee = (int)Math.floor((position - scenary.start) / scenary.step + 0.5);
		for (int i = Math.max(0, estimee-1); i < cell.length && i <= estimee+1; i++){
			if (position >= getPosDebut(i) && position < getPosFin(i)){
				numCellule = i;
				break;
			}
		}

		if (numCellule != -1){
			cell[numCellule].setColor(Color.GREEN);
			cell[numCellule].setPosCarto((float)position);
		}
		if (! comble)
			return;

		// on comble les trous des cellules
		for (int i=1; i < cell.length-1;i++){
			// Turns a position-less cell green when both neighbours have positions less than two
			// steps apart: with step 2, neighbours at 1.9 and 5.8 give 3.9 < 4. The first and last
			// cells are never filled this way.
			if (cell[i].getPosCarto() == Float.MIN_VALUE && cell[i-1].getPosCarto() != Float.MIN_VALUE && cell[i+1].getPosCarto() != Float.MIN_VALUE){
				double tmp = cell[i+1].getPosCarto() - cell[i-1].getPosCarto();
				if (tmp < (2*scenary.step)){
					cell[i].setColor(Color.GREEN);
				}
			}
		}
	}
	
	protected void updateScenary(DataLossImpl.Scenary scenary)
	{
		this.scenary = scenary;
		// Resets the sentinel so the first position of the new scenario sets the increment.
		valIncrement 			= Double.MIN_VALUE;
		initialisation();
		
	}
	
	//re init des couleurs des cell
	private void initCell()
	{
		if (cell == null)
			return;
		for (int i =0;i<cell.length;i++){
			cell[i].setColor(Color.RED);
			cell[i].setPosCarto(Float.MIN_VALUE);
		}
		repaint();
		
	}
	
	private boolean isViewerAvailable()
	{
		if (scenary == null)
			return true;
		// With start 0, end 10 and step 2, this gives (10/2)+1 = 6 cells; the division result is
		// truncated.
		int nbCell = (int)((scenary.end-scenary.start) / scenary.step) + 1;
		
		if (nbCell >MAX_CELL)	
			return false;			
		return true;

	}
	
	private void initialisation(){
		int nbCell = (int)((scenary.end-scenary.start) / scenary.step) + 1;
		cell = null;
		if (! isViewerAvailable())
			return;
		// A negative count happens when end lies before start; no cell array is then kept.
		if(nbCell <0){
			return;
		}
		cell = new Cell [nbCell];
		for (int i =0; i < cell.length ; i++){
			cell[i] = new Cell();
			cell[i].setColor(Color.RED);
			cell[i].setPosCarto(Float.MIN_VALUE);
		} 
		// A new scenario shows the full trajectory until selectionCellule narrows it.
		numCelDebut = 0;
		numCelFin = cell.length;
		scanningStartPositionToDisplay = scenary.start;
		scanningEndPositionToDisplay = scenary.end;
	}

	private double getPosDebut(int numCell)
	{
		// Cell i is centred on start + i*step and reaches half a step either side, so the cells
		// touch without gaps.
		return (scenary.start + numCell * scenary.step) - (scenary.step/2);
	}

	private double getPosFin(int numCell)
	{
		return (scenary.start + numCell * scenary.step) + (scenary.step/2);
	}
	/**
	 * With start 0, step 2 and window 3..9: 3 falls in cell 2 ([3,5)) and 9 in cell 5 ([9,11)), so
	 * the range is 2 to 6. Window edges outside every cell fall back to 0 and cell.length.
	 */
	protected void selectionCellule(double debutScroll,double finScroll){
		if (cell == null)
			return;
		numCelDebut = -1;
		numCelFin = -1;
		scanningStartPositionToDisplay = debutScroll;
		scanningEndPositionToDisplay = finScroll;
		for (int i =0; i < cell.length ; i++)
		{
			double debut = getPosDebut(i);
			double fin = getPosFin(i);
			//On selectionne la bonne cellule
			if (debutScroll >= debut && debutScroll < fin)
			{
				numCelDebut = i;
			}
			if (finScroll >= debut && finScroll < fin)
			{
				numCelFin = i + 1;
			}
		}
		if (numCelDebut == -1)
			numCelDebut = 0;
		if (numCelFin == -1||numCelFin >cell.length)
			numCelFin = cell.length;
	}

	/**
	 * posCarto equal to Float.MIN_VALUE means no position has reached the cell.
	 */
	private class Cell
	{
		private Color color = null;
		private float posCarto ;
		public float getPosCarto() {
			return posCarto;
		}
		public void setPosCarto(float posCarto) {
			this.posCarto = posCarto;
		}
		public Color getColor() {
			return color;
		}
		public void setColor(Color color) {
			this.color = color;
		}
	}
	public ActionListener getActionListener() {
		return this;
	}
	public void actionPerformed(ActionEvent e) {
		// Toggles visibility through the peer, not through showView directly.
		peer.setDataLossViewerVisible(!traceView);
	}
	public void destroy()
	{
		// The next updateScenary rebuilds the cells, but traceView stays false until showView sets
		// it again.
		traceView = false;
		cell = null;
		repaint();
	}
	public boolean isTraceView() {
		return traceView;
	}
	//Pour gérer l'offset du viewer par rapport au nombre de rotations
	public void setNbRotationsPiSur2(int nbRotationsPiSur2) {
		this.nbRotationsPiSur2 = nbRotationsPiSur2;
	}

}
