/*
 * Shows one analysis result as a histogram line chart, with min, max, mean and standard deviation
 * labels below it, a close button on the right and labelMove on the left. createEditor must run
 * first, because it builds the labels, the chart and the dataset that updatePanel relies on.
 * updateDatas only stores the result, and updatePanel then refreshes the labels, the single chart
 * series and the X axis. A popup menu saves a JPEG snapshot of the panel. destroy unregisters the
 * viewer from the SourceManagerEx given to setPeer.
 */
package fr.callarex.analyseviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.beans.XMLSerialization;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.analyseeditor.AnalyseEditorResultat;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseResultat;
import fr.callarex.analyseoperateur.AnalyseOperateur;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.beans.PersistenceDelegate;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class AnalyseViewer extends PanelView_M2K implements XMLSerialization
{
	public AnalyseViewer()
	{
	}

	public void createEditor()
	{
		setBorder(null);
		setLayout(new BorderLayout(0,0));	
		// The size is read before layout, so an unsized panel gives a zero preferred chart size.
		// updatePanel recomputes it afterwards.
		int w=getWidth();
		int h=getHeight();
		buttonClose.setVisible(true);
		labelMove.setVisible(true);
		M2mJPanel panelClose=new M2mJPanel(new FlowLayout(FlowLayout.CENTER,0,1));
		panelClose.add(buttonClose,BorderLayout.NORTH);
		add(panelClose,BorderLayout.EAST);
		M2mJPanel panelMove=new M2mJPanel(new BorderLayout());
		panelMove.add(labelMove,BorderLayout.NORTH);
		add(panelMove,BorderLayout.WEST);
		
		M2mJPanel info=new M2mJPanel();
		info.setLayout(new BoxLayout(info,BoxLayout.Y_AXIS));
		M2mJPanel panelHaut=new M2mJPanel();
		panelHaut.add(labelSource=new JLabel(""));
		M2mJPanel panelBas=new M2mJPanel();
		Box box=Box.createVerticalBox();
		panelBas.add(box);
		
		// GridLayout(1,1) with two labels gives one row of two columns, a caption and its value.
		M2mJPanel	panel=new M2mJPanel(new GridLayout(1,1));
		panel.add(labelMin=new JLabel(AnalyseEditorResultat.res.getString("min")));
		panel.add(labelMinResult=new JLabel(""));
		box.add(panel);
		panel=new M2mJPanel(new GridLayout(1,1));
		panel.add(labelMax=new JLabel(AnalyseEditorResultat.res.getString("max")));
		panel.add(labelMaxResult=new JLabel(""));
		box.add(panel);
		panel=new M2mJPanel(new GridLayout(1,1));
		panel.add(labelMoyenne=new JLabel(AnalyseEditorResultat.res.getString("moyenne")));
		panel.add(labelMoyenneResult=new JLabel(""));
		box.add(panel);
		panel=new M2mJPanel(new GridLayout(1,1));
		panel.add(new JLabel(AnalyseEditorResultat.res.getString("ecart_type")));
		panel.add(labelEcartResult=new JLabel(""));
		box.add(panel);
		
		info.add(panelHaut);
		info.add(panelBas);
		add(info,BorderLayout.SOUTH);
		
		dataset=new XYSeriesCollection();		
		// The three false flags turn off legend, tooltips and URLs. The empty X-axis label is
		// replaced by the axis that updateGraphe builds.
		jfreechart=ChartFactory.createXYLineChart(AnalyseOperateur.res.getString("histogramme"),
			"",
			bundle.getString("axey"),
			dataset,
			PlotOrientation.VERTICAL,
			false,
			false,
			false);
		chartPanel=new ChartPanel(jfreechart);	
		chartPanel.setPreferredSize(new Dimension(w*95/100,h*90/100));
		// Empêcher le zoom au moyen de la souris
		MouseMotionListener[] motionListener=chartPanel.getMouseMotionListeners();
		// Every motion listener is removed, including the one ChartPanel registers on itself. Any
		// other motion-driven chart behaviour is lost too.
		for(int i=0;i<motionListener.length;i++)
		{
			chartPanel.removeMouseMotionListener(motionListener[i]);
		}

		// This menu replaces the default ChartPanel menu, so saving an image is the only entry.
		chartPanel.setPopupMenu(getPopupMenu());
		add(chartPanel,BorderLayout.CENTER);
		// With no result stored yet, this shows the default values 0.0, 100.0, 0.0 and 0.0.
		updatePanel();
	}
	
	private JPopupMenu getPopupMenu()
	{
		ImageFileAction imageFileAction=new ImageFileAction();
		JPopupMenu menu=new JPopupMenu();
		JMenuItem menuItem=new JMenuItem(imageFileAction);
		menu.add(menuItem);
		return menu;
	}
	
	public void setPeer(SourceManagerEx managerEx)
	{
		this.managerEx=managerEx;
	}
	/**
	* Mémorise le résultat à afficher.
	*/
	public void updateDatas(IAnalyseResultat resultat)
	{
		// The display is not refreshed here, so callers must call updatePanel afterwards.
		this.resultat=resultat;
	}
	private void updateDataset()
	{
		// The old series is always cleared first, so the chart holds at most one series. A null
		// result or series leaves it empty.
		if(dataset!=null)
			dataset.removeAllSeries();
		if(resultat==null)
			return;
		XYSeries series=resultat.getAnalyseHistogrammeSeries();
		if(series==null)
			return;
		dataset.addSeries(series);
	}
	
	private void updateLabels()
	{
		String source="";
		String vue="";
		String mesure="";
		String unit="";
		// These defaults are shown when no result is stored. For example, max shows as "100.0  "
		// with an empty unit.
		double min=0d;
		double max=100d;
		double moyenne=0d;
		double ect=0d;
		
		if(resultat!=null)
		{
			source=resultat.getAnalyseNameSource();
			vue=resultat.getAnalyseNameVue();
			mesure=resultat.getAnalyseNameZoneMesure();
			unit=resultat.getAnalyseUnitDatas();
			min=resultat.getAnalyseAmplitudeMin();
			max=resultat.getAnalyseAmplitudeMax();
			moyenne=resultat.getAnalyseAmplitudeMoyenne();
			ect=resultat.getAnalyseEcartType();
			// The caption prefix depends on the unit: "dB" gives attenuation, "µs" gives time of
			// flight, and any other unit gives amplitude. With a null unit, or no result, the
			// captions keep their previous text.
			if(unit!=null)
			{
				if(unit.equals("dB"))
				{
					String lbl=AnalyseEditorResultat.res.getString("attenuation");
					labelMin.setText(lbl+" "+AnalyseEditorResultat.res.getString("min"));
					labelMax.setText(lbl+" "+AnalyseEditorResultat.res.getString("max"));
					labelMoyenne.setText(lbl+" "+AnalyseEditorResultat.res.getString("moyenne")+" ");
				}
				else if(unit.equals("µs"))
				{
					String lbl=AnalyseEditorResultat.res.getString("tof");
					labelMin.setText(lbl+" "+AnalyseEditorResultat.res.getString("min"));
					labelMax.setText(lbl+" "+AnalyseEditorResultat.res.getString("max"));
					labelMoyenne.setText(lbl+" "+AnalyseEditorResultat.res.getString("moyenne")+" ");
				}
				else
				{
					String lbl=AnalyseEditorResultat.res.getString("amplitude");
					labelMin.setText(lbl+" "+AnalyseEditorResultat.res.getString("min"));
					labelMax.setText(lbl+" "+AnalyseEditorResultat.res.getString("max"));
					labelMoyenne.setText(lbl+" "+AnalyseEditorResultat.res.getString("moyenne")+" ");
				}
			}
		}
		
		labelSource.setText(source+"  "+vue+"   "+mesure);
		// Values are printed with Java's default double format followed by the unit, for example
		// 2.5 with dB gives "2.5  dB".
		labelMinResult.setText(min+"  "+unit);
		labelMaxResult.setText(max+"  "+unit);
		labelMoyenneResult.setText(moyenne+"  "+unit);
		labelEcartResult.setText(ect+"  "+unit);
	}
	
	private void updateGraphe()
	{
		// With no series the previous axis stays in place. This also means dataset must already
		// exist, so createEditor must have run.
		if(dataset.getSeriesCount()==0)
			return;
		String unit="";
		double min=0d;
		double max=100d;
		if(resultat!=null)
		{
			unit=resultat.getAnalyseUnitDatas();
			min=resultat.getAnalyseAmplitudeMin();
			max=resultat.getAnalyseAmplitudeMax();
		}
		// The axis label wraps the unit, for example "dB" becomes the attenuation caption followed
		// by " [dB]". An empty or null unit is passed through as is.
		if(unit!=null &&!unit.equals(""))
		{
			if(unit.equals("dB"))
			{
				String lbl=AnalyseEditorResultat.res.getString("attenuation");
				unit=lbl+" ["+unit+"]";
			}
			else if(unit.equals("µs"))
			{
				String lbl=AnalyseEditorResultat.res.getString("tof");
				unit=lbl+" ["+unit+"]";
			}
			else
			{
				String lbl=AnalyseEditorResultat.res.getString("amplitude");
				unit=lbl+" ["+unit+"]";
			}
		}		
		XYPlot plot=jfreechart.getXYPlot();
		NumberAxis domainAxis=new NumberAxis(unit);
		// The bounds are swapped when reversed, for example min 12 and max 3 give the range 3 to
		// 12.
		if(min>max)
		{
			double tmp=min;
			min=max;
			max=tmp;
		}
		// A zero-length range is left to the axis auto range.
		if(min<max)
			domainAxis.setRange(min,max);
		// A new axis replaces the previous one on every refresh, so no range or label carries
		// over.
		plot.setDomainAxis(domainAxis);
	}
	
	/**
	 * The order matters, because updateGraphe checks the series count that updateDataset has just
	 * set.
	 */
	public synchronized void updatePanel()
	{
		updateLabels();
		updateDataset();
		updateGraphe();
		
		// For example, a 400 by 300 panel asks for a 340 by 270 chart.
		chartPanel.setPreferredSize(new Dimension(getWidth()*85/100,getHeight()*90/100));	
		validate();
		repaint();		
	}
	
	/**
	 * Enlève le viewer du SourceManager.
	 */
	protected void destroy() throws AppliException
	{
		// The superclass teardown runs first. The viewer is unregistered only if setPeer was
		// called.
		super.destroy();	
		if(managerEx!=null)
		{
			managerEx.getAnalyseOperateur().removeViewer(this);
		}//end if
	}//end destroy.
	
	public PersistenceDelegate getPersistenceDelegate()
	{
		return null;
	}
	public void updateAfterSerialization()
	{
		// The components are rebuilt after deserialization, then the close button's action fires
		// as if it had been clicked.
		createEditor();
		buttonClose.doClick();
	}
	
	// Classe privée.
	private class ImageFileAction extends DAbstractAction
	{
		// Constructeur.
		public ImageFileAction()
		{
			super(bundle.getString("saveas"));
		}//Fin constructeur.
		
		// Méthode éxécutée suivant si l'action à été activée.
		public void doActionPerformed(ActionEvent e)
		{
			// The file chooser runs on a separate thread, and rendering is handed back to the
			// Swing event thread through invokeLater.
			new CopyImageFile().start();
		}//end doActionPerformed.
	
		// Classe privée pour une thread dédiée à la sauvegarde de l'image.
		private class CopyImageFile extends Thread
		{
			public void run()
			{
				String imagePath=ApplicationServeur.getAppliDataDir()+"/desk/images";
				DFile directory=new DFile(imagePath);
				if(!directory.exists())
					directory.mkdir();
				imageFullPath=DJFileChooser.chooseFileAccessoryShowDirectory(imagePath,
					 				"jpg",
									bundle.getString("fileM2k"),
									bundle.getString("saveas"),
									null,
									null,
									null,
									bundle.getString("saveas"),
									true);
				// A null path from the chooser ends the action without writing anything.
				if(imageFullPath==null)
					return;
				
				imageFullPath=DFile.addExtension(imageFullPath,"jpg");
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						try
						{
							Container cont=AnalyseViewer.this;
							Component content=SwingUtilities.getRootPane(cont).getContentPane();
							Rectangle r=SwingUtilities.getLocalBounds(cont);
							// Only the width and height of the converted rectangle are used, to
							// size the image.
							r=SwingUtilities.convertRectangle(cont,r,content);
							//Créer l'image associée à la vue.
							BufferedImage b=new BufferedImage(r.width,r.height,BufferedImage.TYPE_INT_RGB);
							// Extraire le Graphics2D de l'image (pour dessiner note composant).
							Graphics2D g=b.createGraphics();
							// Dessiner, en demandant à la vue de se peindre sur le Graphics2D.
							cont.paint(g);
							// Faire l'écriture dans le flux de sortie.
							DFile file=new DFile(imageFullPath);
							// The stream is closed only when writing succeeds. An IOException goes
							// to AppliException.process.
							FileOutputStream out=new FileOutputStream(file);
							ImageIO.write(b,"jpg",out);
							out.close();
						}
						catch(IOException ioe)
						{
							new AppliException(ioe).process();
						}//end catch
					}//end run.
				});
			}//end run.
		}//end class	CopyImageFile.
		// Image cible complet.
		private String imageFullPath=null;
	}//end class ImageFileAction.
	
	// Déclarations des variables.
	private static final DresourceBundle bundle=DresourceBundle.getBundle(AnalyseViewer.class);
	/**
	 * This stays null until updateDatas is called, and the display then falls back to its default
	 * values.
	 */
	private IAnalyseResultat resultat=null;
	private static final long serialVersionUID=1L;
	/**
	 * Set by setPeer and used by destroy to unregister the viewer.
	 */
	private SourceManagerEx managerEx=null;
	private ChartPanel chartPanel=null;
	/**
	 * Created in createEditor and holds at most the one series that updateDataset adds.
	 */
	private XYSeriesCollection dataset=null;
	private JFreeChart jfreechart=null;
	private JLabel labelSource=null;
	private JLabel labelMin=null,labelMinResult=null;
	private JLabel labelMax=null,labelMaxResult=null;
	private JLabel labelMoyenne=null,labelMoyenneResult=null;
	private JLabel labelEcartResult=null;
}
