package fr.ralbetor.infobus.consumers;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.ralbetor.infobus.BasicDataItemConsumer;
import fr.ralbetor.infobus.DImmediateAccess;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.units.DoubleRange;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.infobus.DataItem;
import javax.infobus.InvalidDataException;
import javax.swing.AbstractSpinnerModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
	class for JSpinner InfoBus DataItem consumer
	The values displayed is setted by the DataItem value
	User modification set the DataItem value through DImmediateAccess interface
	Modification by keyboard is standard (no function specific)

	Two specifics functions (not standard behaviour) :
	1) Modify the value by wheel : the new value is 'previousValue' or 'nextValue' property of the dataItem 
	2) the option 'afficheJauge' can be setted : the total range is displayed and can be modified (the value is sended immediatly)          
*/
public class JSpinnerConsumer extends BasicDataItemConsumer {
	
	protected transient JSpinner spinner;
	protected transient SpinnerModel spinnerModel ;    
	private static DresourceBundle res = DresourceBundle.getBundle(JSpinnerConsumer.class) ;
	private boolean afficheJauge = false ;
	private double zoomJaugeInitial ;

	/** creates a new JSpinner InfoBusDataItemConsumer.
	* @param spinnerInit the spinner driven by this consumer
	* @param dataItemName the name of the subscribed dataItem
	* @param df the dataFlavor used (null if n/a)
	*/
	protected JSpinnerConsumer (JSpinner spinnerInit, String dataItemName, DataFlavor df) {
		super(dataItemName);
		zoomJaugeInitial = 1.0 ;
		spinner = spinnerInit ;
		spinnerModel = new SpinnerModel(spinner) ;
		if( df != null)  setSupportedFlavors( new DataFlavor[]{ df } );
	}

	/** creates a new JSpinner InfoBusDataItemConsumer.
	* @param spinnerInit the spinner driven by this consumer
	* @param dataItemName the name of the subscribed dataItem
	*/
	public JSpinnerConsumer (JSpinner spinnerInit, String dataItemName) {
		this(spinnerInit, dataItemName,null) ;
	}
	
	/** Executes the consumer update of the gui component using the notified data value
   * @param lastDataItem the previous dataItem
   * @param newDataItem the new (current) value of the subscribed dataItem
	*/
	public void dataItemValueChanged(DataItem lastDataItem, DataItem newDataItem) {
		try {
			// While this flag is set, dataItemSetValue returns at once, so the spinner refresh
			// below cannot write the notified value back to the dataItem.
			setValueinProgress = true ;
			// Rejects a subscribed item that lacks DImmediateAccess, because every user edit goes
			// through that interface; the finally block still clears the re-entrancy flag.
			if( (dataItem != null) && !(dataItem instanceof DImmediateAccess)) 
				throw new IllegalArgumentException(getDataItemNameAbs());

			// Refreshes the spinner first: fireStateChanged makes the editor reread getValue, then
			// the gauge position follows the new string.
			spinnerModel.itemValueChanged() ;

			if(newDataItem != null) {
				// calcule le compte des caractères de l'affichage
				int maxCar = 0 ;
				Object o ;
				o = newDataItem.getProperty("formatStr") ;
				if( o != null) {
					String subFmt = (String) o ;
					String s = (String) o ;
					// A ';' splits a positive and a negative sub-pattern; the width is taken from
					// the part after ';' only when that part is at least as long as the part
					// before it. Example: "0.00;-0.00" gives 5 characters.
					int indexNeg = s.indexOf(';') ;
					if( indexNeg >= 0) {
						if( s.length() > 1 && s.length() - indexNeg > indexNeg) {
							subFmt = s.substring(indexNeg+1) ;
						} else {
							subFmt = s.substring(0,indexNeg) ;
						}
					}
					maxCar = subFmt.length() ;
				}

				// ajuste les colones de la text Fiel et quelques boolean attribue du spinner
				JTextField textField = (JTextField) spinner.getEditor().getComponent(0) ;
				if( textField.getColumns() != maxCar && maxCar > 0) {
					// Column width is trimmed by two for long patterns. Example: a 9-character
					// format gives 7 columns, a 5-character one keeps 5.
					if( maxCar > 6 ) maxCar = maxCar -2 ;
					textField.setColumns(maxCar);
					// Relayout is forced only when the field is already on screen; before that the
					// first layout picks up the new column count.
					if( ! textField.isValid() && textField.isShowing() ) {
						spinner.invalidate() ;
						spinner.validate() ;
						spinner.repaint() ;
					}
				}
				if( (o = newDataItem.getProperty("enabled") ) != null)  {
					spinner.setEnabled(((Boolean) o).booleanValue());
					textField.setEditable(((Boolean) o).booleanValue()) ;
				} else {
					textField.setEditable(true);
				}
				
				// gestion du tooltip
				o = newDataItem.getProperty("shortDescription") ;
				gestionToolTip(o) ;
			}
		} finally {
			setValueinProgress = false ;
		}
	}
	
	/** updates the enabled state or the tooltip of the spinner
	* when the matching dataItem property changes
	*/
	protected void dataItemPropertyChanged(String propName, Object value) {
		if( "enabled".equals(propName) ) {
			// This path changes only the spinner, not the text field's editable flag that
			// dataItemValueChanged also sets.
			spinner.setEnabled(((Boolean) value).booleanValue());
		} else if("shortDescription".equals( propName) ) {
			gestionToolTip(value) ;
		}				
	}

	private void gestionToolTip(Object o ) {
		String modeDeFonctionnement = res.getString("modeDeFonctionnement") ;
		String mess = "" ;
		// The item description is wrapped in HTML and put ahead of the fixed usage text from the
		// bundle; with no description only the usage text is shown.
		if( o != null ) mess = "<font color=black size=5><p>"+(String) o +"</p></font><br></br>" ;
		spinner.setToolTipText("<html>"+mess+modeDeFonctionnement+"</html>") ;		
	}

	private boolean autoriseEffaceJauge = true ;
	
	/** class with response for the spinner item intercation
	*    -  keyboard (standard)
	*    -  wheel screen  : setting 'previousValue' or 'nextValue'
	*    -  mouse : selective jauge displayed. The new values are sended immediatly
	* This value perform the visual representation
	*/
	private class SpinnerModel extends AbstractSpinnerModel
		implements MouseWheelListener , MouseListener, MouseMotionListener {

		/**
		 * Installs itself as the spinner model and listens on the editor's text field. The gauge
		 * listeners are added only if the option is already set, which it is not when this runs
		 * from the consumer constructor; setAfficheJauge adds them later.
		 */
		SpinnerModel(JSpinner spinner) {
			spinner.setModel(this) ;
			Component comp ;
			comp = spinner.getEditor().getComponent(0) ;
			comp.addMouseWheelListener(this) ;
			if( afficheJauge ) {
				comp.addMouseMotionListener(this) ;
				comp.addMouseListener(this) ;
				spinner.addMouseListener(this);
			}
		}
		
		/**
		 * Called again with true, this adds the listeners again, so every mouse event is then
		 * handled more than once.
		 */
		public void setAfficheJauge(boolean b) {
			if(b) {
				spinner.addMouseListener(this);
				Component comp = spinner.getEditor().getComponent(0) ;
				comp.addMouseMotionListener(this) ;
				comp.addMouseListener(this) ;
			}
		}
		
		public Object getValue() {
			// The spinner always shows the dataItem's presentation string and never a null, so an
			// empty item shows as "".
			Object val = getImmediateAccessDataItemStringValue() ;
			if( val == null) val = "" ;
			return val ;
		}
		
		public void setValue(Object value) { 
			try {
				dataItemSetValue(value) ;
			}catch(AppliRuntimeException ae) {
				ae.process() ;
				fireStateChanged() ;
			}
		}
 
		public Object getNextValue() {
			return getDataItemProperty("nextValue") ;
		}
	
		public Object getPreviousValue() {
			return getDataItemProperty("previousValue") ;
		}   
		
		// spinner mouse wheel management
		public void mouseWheelMoved(MouseWheelEvent e) {
			if( ! spinner.isEnabled()) return ;
			// A negative rotation steps up, a positive one steps down and zero leaves the value alone.
			if( e.getWheelRotation() < 0 ) {
				Object next = getNextValue() ;
				if( next != null) {
					setValue( next)  ;
					
				}
			}else if( e.getWheelRotation() > 0 ) {
				Object previous = getPreviousValue() ;
				if( previous != null) {
					setValue( previous)  ;
					
				}
			}
		}
		public void mouseClicked(MouseEvent e) {}		
		boolean spinnerEntered = false ;

		// mouse management		
		public void mouseEntered(MouseEvent e) {
			doEffaceJauge = false ;
			// Entering the text field starts the display timer. Entering the spinner frame only
			// cancels a pending erase, so moving from the field to the popup keeps the gauge.
			if( e.getSource() != spinner) {
				ThreadAfficheJauge taj = new ThreadAfficheJauge() ;
				doAfficheJauge = true ;
				taj.start() ;
			}
		}
		
		/**
		 * Erasing is delayed so that reaching the gauge popup within 50 ms sets doEffaceJauge back
		 * to false and keeps it open.
		 */
		public void mouseExited(MouseEvent e) {
			doAfficheJauge = false ;
			// ajout d'un delais d'effacement
			ThreadEffaceJauge tej = new ThreadEffaceJauge() ;
			doEffaceJauge = true ;
			tej.start() ;
		}
		public void mousePressed(MouseEvent e) {} ;
		public void mouseReleased(MouseEvent e) {} ;
		public void mouseDragged(MouseEvent e) {} ;
		public void mouseMoved(MouseEvent e) {} ;
		
		// maj de la representaion visuelle
		void itemValueChanged() {
			fireStateChanged();
			
			String val = (String) getValue() ;
			// The string is parsed after swapping a decimal comma for a point; an unparsable value
			// leaves the gauge unchanged.
			val = val.replace(',','.') ;
			if( val.length() > 0) {
				try {
					if( jauge == null) createJauge() ;
					jauge.setPos(Double.parseDouble(val)) ;
					jauge.repaint() ;
				} catch(NumberFormatException e) {}
			}			
		}
	}

	private volatile boolean doAfficheJauge = false ;
	private class ThreadAfficheJauge extends Thread {
		public void run() {
			try {
				// The gauge opens only if the pointer is still inside 800 ms later, since
				// mouseExited clears doAfficheJauge.
				Thread.sleep(800) ;
				if( doAfficheJauge) SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						try {
							if( doAfficheJauge) afficheJauge() ;
						}catch(Exception e) {}
					}
				}) ;
			}catch(Exception e) {}
		}
	;
	}

	private volatile boolean doEffaceJauge = true ;
	private class ThreadEffaceJauge extends Thread {
		public void run() {
			try {
				Thread.sleep(50) ;
				if( doEffaceJauge ) SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						try {
							if( doEffaceJauge ) effaceJauge() ;
						}catch(Exception e) {}
					}
				}) ;
			}catch(Exception e) {}
		}
	};

	/***
		true while the value Is processed through dataItem
	*/
	private boolean setValueinProgress = false ;
	/**
	* set the contained dataItem Object Value
	* The dataItem must be a DImmediateAccess instance : a String value is set as its presentation string,
	 * any other value is set as the Object Value.
	 * Errors reported by the dataItem are thrown again as AppliRuntimeException
	* @param val the new value for the dataItem
	*/
	public void dataItemSetValue(Object val) {
		// Re-entrant calls are dropped, including the writes made while a notification is being
		// applied.
		if( setValueinProgress ) return ;
		setValueinProgress = true ;
		try {
			if ( dataItem == null ) return ;
			if( !(dataItem instanceof DImmediateAccess))
				throw new IllegalArgumentException("interface DImmediateAccess requis pour "+getDataItemNameAbs()) ;
			// Strings go through presentation-string parsing; other values, such as the gauge's
			// Double, are set as the object value.
			if( val instanceof String) ((DImmediateAccess) dataItem).setPresentationString( (String) val ,null) ;
			else ((DImmediateAccess) dataItem).setValue(val) ;			
		} catch(InvalidDataException ive) {
			String mess = ive.getMessage() ;
			if( mess != null) Trace.logDetail("error source "+mess)  ;
			Throwable t = ive.getCause() ;
			// A cause that is already an AppliRuntimeException is rethrown unchanged; any other
			// cause is wrapped, and only with no cause is the InfoBus exception itself wrapped.
			if( t instanceof AppliRuntimeException) throw (AppliRuntimeException) t ;
			if( t != null) throw new AppliRuntimeException(t);
			throw new AppliRuntimeException(ive);
		} catch( javax.infobus.UnsupportedOperationException ue) {
			String mess = ue.getMessage() ;
			if( mess != null) Trace.logDetail("error source "+mess)  ;
			Throwable t = ue.getCause() ;
			if( t instanceof AppliRuntimeException) throw (AppliRuntimeException) t ;
			if( t != null) throw new AppliRuntimeException(t);
			throw new AppliRuntimeException(ue);
		} finally {
			setValueinProgress = false ;
		}
	}
	
	/** enables the display of the jauge 
	* support function
	*/
	public void setAfficheJauge(boolean b) {
		afficheJauge = b ;
		if( afficheJauge) spinnerModel.setAfficheJauge(b) ;
	}

	public void setZoomJauge(double zoomJauge) {
		zoomJaugeInitial = zoomJauge ;
	}

	/** jauge part */
	private class JSliderJauge extends JPanel implements MouseMotionListener, MouseListener, MouseWheelListener {
		// variable utilisateur
		double pos= 500;
		double min = 0 ;
		double max = 1000 ;

		// variables internes
		double minCour  = -1 ;
		double maxCour = -1 ;
		double deltaCour ;
		int lastPosPixelDraw ;
		
		public JSliderJauge() {
			addMouseListener(this) ;
			addMouseMotionListener(this);
			addMouseWheelListener(this) ;
			setOpaque(false) ;
		}
			
	
		/**
		 * rep sur la roulette de la souris
		 * ajuste l'amplitude de la jauge
		 * La nouvelle echelle est centre sur la valeur courante
		 *  Elle s'etale en sur un intervale de pos - amplitude/2  à pos + amplitude/2
		 */
		double zoom = 1 ;
		/**
		 * Centers a window of (max-min)*zoom on pos. Example: range 0..1000, zoom 0.5, pos 500
		 * gives 250..750. Wide windows beyond ±100 snap to tens and those beyond ±10 to integers;
		 * the result is then clamped to min..max, and zoom 1 always shows the full range.
		 */
		public void setZoom( double zoom) {
			this.zoom = zoom ;
			double inter = (max-min)*zoom;
			minCour = pos - inter/2 ;
			maxCour = pos + inter/2  ;
			if( (minCour < -100 || maxCour > 100 ) && (maxCour - minCour > 20) ) {
				minCour = (int) minCour / 10 * 10;
				maxCour = (int) maxCour/ 10 * 10 ;
			} else  if( ( minCour < -10 || maxCour > 10) && (maxCour - minCour > 10) ) {
				minCour = (int) minCour;
				maxCour = (int) maxCour ;
			}
			
			if( minCour < min || zoom == 1 ) minCour = min ;
			if( maxCour > max || zoom == 1 ) maxCour = max ;
		}

		public void mouseWheelMoved(MouseWheelEvent e) {
			int nbRoll = e.getWheelRotation() ;
			// Each upward notch divides zoom by 1.4 and each downward notch by 0.6, capped at 1.
			// Example: 1 becomes about 0.714 on one upward notch.
			zoom = zoom / Math.pow(1-(0.4*Integer.signum(nbRoll)), Math.abs(nbRoll));
			if( zoom > 1 ) zoom = 1 ;
			setZoom(zoom);
			repaint() ;
		}

		public void mouseDragged(MouseEvent e) {
			if( !moveEnable) return ;
			int h = hauteurJauge ;
			int dep = posYInit - e.getY() ;
			// Drag distance is scaled from the gauge height to the current window. Example: a 90
			// px drag on 180 px over 0..1000 gives 500, then it is clamped so pos+delta stays
			// inside the window.
			deltaCour = (maxCour - minCour ) * dep / h;
			if( pos + deltaCour > maxCour ) deltaCour = maxCour - pos ;
			if( pos + deltaCour < minCour ) deltaCour = minCour - pos ;
			repaint() ;
		}
	
		public void mouseMoved(MouseEvent e) {} ;

		int hauteurJauge = 180 ;
		int largeurText = 40 ;
		
		public void paint(Graphics g) {
			g.setFont( getFont() ) ;
			int h = hauteurJauge ;
			int offsetW = 55 ;
			int offsetH = 26 ;
			int w = 12 ;
			g.setColor(getBackground());
			g.fillRect( 0, 0, getWidth(), getHeight());
			Graphics2D g2d = (Graphics2D)g;
			// les bords
			Stroke old = g2d.getStroke();
			g2d.setStroke(StrokeFactory.createStroke(0, 2));
				g.setColor(Color.white);
				g.drawLine(0,1,getWidth(),1) ;
				g.drawLine(1,getHeight()-1,1, 0) ;
			g2d.setStroke(old);
			g.setColor( new Color( 115,114,105)) ; g.drawLine( 0, getHeight()-2,getWidth(),getHeight()-2) ;g.drawLine( getWidth()-1,getHeight()-2,getWidth()-1,0);
			g.setColor( new Color( 165,163,151)) ; g.drawLine( 1, getHeight()-3,getWidth()-2,getHeight()-3) ;g.drawLine( getWidth()-2,getHeight()-3,getWidth()-2,1);

			// le corp de la jauge
			g.setColor( new Color( 180,180,170)) ; 
			g.fillRect(offsetW + w / 3 ,offsetH - 4,w,h);
			// le bord de l'echelle/graduation primaire
			g.setColor( new Color( 180,180,170)) ; 
			g.fillRect(( getWidth() /2 - largeurText/2 + w / 3 ),h + offsetH - 4,largeurText,15);

			double ratio ;
			double inter = max-min;
			// The left bar shows the value against the full min..max range; the right bar uses the
			// zoomed minCour..maxCour window.
			ratio = ( this.pos - min + deltaCour ) / inter ;

			// le bord du contenu de la jauge
			int posPixel = (int) Math.round(h - h*ratio);
			// le remplissage du contenu
			g.setColor( new Color( 0,0,0)) ; g.fillRect( offsetW, offsetH, 5 , h-1  );
			g.setColor( new Color( 180,230,180)) ;
			g.fillRect(offsetW  ,offsetH, 5, posPixel);
			g.setColor(Color.black) ; g.drawRect(offsetW ,offsetH, 5, h-1);

			// la valeur courant
			inter = maxCour-minCour;
			ratio = ( this.pos - minCour + deltaCour ) / inter ;
			posPixel = (int) Math.round(h - h*ratio);
			// le remplissage du contenu
			g.setColor( new Color( 200,250,200)) ; g.fillRect( offsetW + 5, offsetH, 5 , h-1  );
			g.setColor( new Color( 80,80,210)) ;
			g.fillRect(offsetW + 5 ,offsetH+posPixel, 5, h-1 - posPixel);
			g.setColor(Color.black) ; g.drawRect(offsetW + 5,offsetH, 5, h-1);

			// le fleche pour l'echelle inferieur
			int[] x = new int[3] ; int[] y = new int[3] ;
			int sizeFleche = 8 ;
			posPixel = posPixel + offsetH ;
			lastPosPixelDraw = posPixel ;
			x[0] = offsetW + w + sizeFleche + 4 ;x[1] = x[0] - sizeFleche ;x[2] = x[0] ;
			y[0] = posPixel - sizeFleche - 4  ;y[1] = posPixel - 4  ;y[2] = posPixel + sizeFleche -4 ;
			g.setColor( new Color( 180,180,170)) ;
			g.fillPolygon(x,y,3) ;
			//marque noir son effet d'ombre
			for(int i = 0 ; i < 3 ; i++) {
				x[i] = x[i] - 4 ; y[i] = y[i] + 4 ;
			}
			
			g.setColor(Color.black);
			g.fillPolygon(x,y,3) ;

			// l'echelle superieur sa baase
			g.setColor( new Color( 180,180,170)) ; 
			g.fillRect(( getWidth() /2 - largeurText/2 + w / 3 ),7,largeurText,15);
			//la chaine de carret'
			g.setColor( new Color( 180,230,180)) ; 
			g.fillRect(( getWidth() /2 - largeurText/2 ),7+4,largeurText,15);
			g.setColor(Color.black) ; g.drawRect(( getWidth() /2 - largeurText/2),7+4,largeurText,15);
			//la chaine de carret''
			g.setColor( new Color( 180,230,180)) ; 
			g.fillRect(( getWidth() /2 - largeurText/2),h + offsetH,largeurText,15);
			g.setColor(Color.black) ; g.drawRect(( getWidth() /2 - largeurText/2),h + offsetH,largeurText,15);

			// les chaines de ractere
			// les bornes de la jauge secondaire
					  NumberFormat nf = NumberFormat.getInstance();
			g.setColor(Color.black);
			String minS = nf.format(minCour);
			int xString = getWidth() /2 - largeurText/2 +5  ;
			g.drawString( minS,xString,h + offsetH + g.getFontMetrics().getHeight()-3);
			String maxS = nf.format(maxCour);
			xString = ( getWidth() /2 - largeurText/2) +5  ;
			g.drawString( maxS,xString,offsetH-4);
			
					  // la valeur
			if( posPixel > h + offsetH - 10 ) posPixel = h+offsetH-10 ;
			if( posPixel < offsetH + g.getFontMetrics().getHeight() + 10 ) posPixel = offsetH + g.getFontMetrics().getHeight() +2;

			double step = 1 ;
			if( getDataItemProperty("nextValue") != null && getDataItemProperty("previousValue") != null ) {
				double next = ((Number) getDataItemProperty("nextValue")).doubleValue();
				double previous = ((Number) getDataItemProperty("previousValue")).doubleValue();
				// The step is half the distance between nextValue and previousValue, that is one
				// increment around the current value. Example: next 12 and previous 8 give a step
				// of 2.
				step = (next - previous)/2;
			}
			double valCour = this.pos + Math.round(deltaCour/step) * step ;
			String val;
			if( df != null) {
				nf = df;
			}else {
				nf.setMaximumFractionDigits(1);
			}
			val = nf.format(valCour);
			g.setFont(getFont().deriveFont(Font.BOLD, 16f ));
			int pos = 50 - g.getFontMetrics().stringWidth(val) ;
			g.setColor(Color.black);
			g.drawString( val,pos,posPixel);
		}


		boolean moveEnable ;
		int posYInit ;

		public void mouseClicked(MouseEvent e) {} ;
		public void mouseEntered(MouseEvent e) { doEffaceJauge = false ; } ;
		public void mouseExited(MouseEvent e) {
			ThreadEffaceJauge tej = new ThreadEffaceJauge() ;
			doEffaceJauge = true ;
			doAfficheJauge = false ;
			tej.start() ;
		} ;
		public void mousePressed(MouseEvent e) {
			moveEnable = true ;
			posYInit = e.getY() ;
			// A drag starts only if pressed within 15 px of the arrow last drawn.
			if( Math.abs(lastPosPixelDraw - posYInit ) > 15) moveEnable = false ;
		} ;
		public void setPos(double v) {
			pos = v ;
			// Widens the zoom window so a value set from outside stays visible.
			if( pos < minCour ) minCour = pos ;
			if( pos > maxCour ) maxCour = pos ;
		}
		public void mouseReleased(MouseEvent e) {
			double step = 1 ;
			if( getDataItemProperty("nextValue") != null && getDataItemProperty("previousValue") != null ) {
				double next = ((Number) getDataItemProperty("nextValue")).doubleValue();
				double previous = ((Number) getDataItemProperty("previousValue")).doubleValue();
				step = (next - previous)/2;
			}
			// Commits the drag rounded to whole steps, resets the offset, and sends the value
			// immediately.
			pos = pos + Math.round( deltaCour /step) * step;
			deltaCour = 0;
			dataItemSetValue(new Double(pos)) ;
		}

		DecimalFormat df = null ;
	}

    JWindow popup = null ;
	JSliderJauge jauge = null ;

	private void createJauge() {
		jauge = new JSliderJauge() ;
		jauge.zoom = zoomJaugeInitial ;
	}
	
	int finalW = 85 ;
	int finalH = 250 ;
	int progression = 5 ;
	
	public void afficheJauge() {
		if( jauge == null) createJauge() ;
		
		// lecture des données d'echelle
		Object o ;
		// Scale and format are refreshed on every call, even when the popup is already shown.
		if( (o = getDataItemProperty("dataRange")) != null && (o instanceof DoubleRange) ) {
			jauge.min = ((DoubleRange) o ).getMin() ;
			jauge.max = ((DoubleRange) o ).getMax() ;
		}

		if( (o = getDataItemProperty("formatStr")) != null ) {
			jauge.df = new DecimalFormat((String) o) ;
			jauge.largeurText = jauge.getFontMetrics(jauge.getFont()).stringWidth((String) o)+10 ;
		}
		
		if( popup != null ) return ;

		String val = getImmediateAccessDataItemStringValue() ;
		val = val.replace(',','.') ;
		// Assumes a numeric presentation string; an empty or non-numeric value throws here, and
		// the display thread drops that exception silently.
		jauge.pos = Double.parseDouble( val ) ;
		
		// minCour is -1 until the window is first computed, so this sets it from the initial zoom
		// the first time; a range whose window is below zero is recomputed each time.
		if( jauge.minCour < 0 ) { jauge.setZoom(jauge.zoom); }
		popup= new JWindow( (JFrame) ApplicationServeur.getMainComponent() ) ;
		// The popup starts at one fifth of its final size and grows each 10 ms to the full 85x250.
		popup.setSize( finalW / progression, finalH / progression ) ;
		popup.getContentPane().setLayout( new BorderLayout() );
		jauge.setPreferredSize(new Dimension( finalW, finalH ) );
		popup.getContentPane().add( jauge , BorderLayout.SOUTH);
		popup.getContentPane().add( new JPanel() , BorderLayout.CENTER);
		popup.setLocationRelativeTo(spinner) ;
		Point p = popup.getLocation();
		// Horizontally centered on the spinner, with its bottom edge 18 px under the popup's
		// default location.
		popup.setLocation( (p.x + spinner.getWidth()/2 - finalW/2), ( p.y -finalH + 18) );

		popup.show() ;
		popup.toFront() ;

		jauge.requestFocus() ;
		Thread t = new Thread( new Runnable() {
			public void run() {
				try {
					for( int i = progression-1 ; i > 0 ; i-- ) {
						Thread.sleep(10) ;
						
						synchronized( popup ) {
							if( popup != null ) {
								popup.setSize( finalW / i, finalH / i ) ;
								popup.invalidate() ;
								popup.validate() ;
								popup.repaint() ;
							}else {
								break ;
							}
						}
					}
				} catch(Exception e) {
				}finally {
					autoriseEffaceJauge = true ;
				}
			}
		}) ;
		t.start() ;
	}
	
	private void effaceJauge() {
		if( popup == null) return ;
		
		popup.hide();
		popup.dispose();
		popup = null ;
	}
	
	public boolean isSetValueFromData() { 
		return setValueinProgress ;
	}
}
