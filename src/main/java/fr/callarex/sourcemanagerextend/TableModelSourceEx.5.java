package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K_3D;
import fr.callarex.analyseoperateur.AnalyseOperateur;
import fr.callarex.analyseviewer.AnalyseViewer;
import fr.callarex.application.M2k;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.m2kvisuviewer.AlarmInstrumentedViewer;
import fr.callarex.m2kvisuviewer.AlarmViewer;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.reportingeditor.EssentialParametersViewer;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.sourcemanagerrextend.IbImmConsumerAdapter3d;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class TableModelSourceEx extends TableModelSource implements PropertyChangeListener, M2kModel, Permutable, Mirrorable, Envelopable, ExportableAscii, GraphicEffects, IDisposable {

	public static String CURSEUR_NAME;

	public int maskEditorFactory = 1;

	private EditorExtendPlugin editorExtendPlugin = null;

	private  GradientPalette gradientPalette = null;

	/**
	 * marges autour des images positionnees en abscisses-ordonnees
	 */
	private final Insets defaultInsets = new Insets(21, 21, 21, 22);


	public void setGradientPalette(GradientPalette pal)
	{
		gradientPalette = pal;
	}

	public Component createEditorFull(boolean displayWarning, boolean doNotifyConsumerAdded) {
		try {
      // The multi-RAF test comes first, so a source that is both kinds enables only the multi-RAF
      // dialog.
      if (isCscanConcateneMultiRaf())
      {
        TableModelCscanConcatMultiRaf.setDialogEnabled(true);
      }
      else if (isCscanConcatene())
      {
        TableModelCscanConcat.setDialogEnabled(true);
      }
		  update();
			Component viewer = null;

			switch (getType()) {
				case 37 :
				case 38 :
				case 88 :
					viewer = getEditor3D();
					break;
				// With an editor plugin set, the embedded editor is returned as is, and the
				// adapter and consumer notification below are skipped.
				case 17 :
					if (editorExtendPlugin == null)
						viewer = getEditorImage(displayWarning);
					else {
						return getEditorEmbedded();
					}

					
					break;
				case 18 :
					// If getPrimitiveConsumerExists reports an existing consumer, null is returned
					// and no second editor is built for this type.
					if (getPrimitiveConsumerExists(displayWarning, 1))
						return null;
					viewer = getEditorFft();
					break;
				case 16 :
				case 72 :
				case 99 :
					if (getPrimitiveConsumerExists(displayWarning, 1))
						return null;
					viewer = getEditorAscan();
					break;
				case 49 :
					if (getPrimitiveConsumerExists(displayWarning, 1))
						return null;
					viewer = getEditorAscanEchoDyn();
					break;
				// The alarm, analysis and parameter viewers return right away and never receive a
				// consumer adapter. They always read the source manager's first source.
				case 71 :
					AlarmViewer av = new AlarmViewer();
					SourceManager sm = SourceManager.getSourceManager(getSource());
					av.setSourceIdString("fr.callarex.sourcemanager.Source/" + sm.getSources(0).getNameSrc());
					av.createEditor();
					return av;
				case 80 :
					AnalyseViewer histo = new AnalyseViewer();
					SourceManagerEx ex = (SourceManagerEx) SourceManager.getSourceManager(getSource());
					AnalyseOperateur operateur = ex.getAnalyseOperateur();
					histo.setPeer(ex);
					histo.updateDatas(operateur.getAnalyseResultat());
					histo.createEditor();
					operateur.addViewer(histo);
					return histo;
				case 81 :
					EssentialParametersViewer pv = new EssentialParametersViewer();
					sm = SourceManager.getSourceManager(getSource());
					pv.setSourceIdString("fr.callarex.sourcemanager.Source/" + sm.getSources(0).getNameSrc());
					pv.createEditor();
					return pv;

				case 82 :
				  sm = SourceManager.getSourceManager(getSource());
					AlarmInstrumentedViewer aiv = new AlarmInstrumentedViewer();
					aiv.setSourceIdString("fr.callarex.sourcemanager.Source/" + sm.getSources(0).getNameSrc());
					aiv.createEditor();
					return aiv;

				case 92 :
				case 93 :
					viewer = getEditorAscanCorrected(getType());
					break;
				default:
					viewer = getEditorImage(displayWarning);
			}
			if (viewer == null)
				return null;

			IbImmConsumerAdapter adapter = null;
			// 3D viewers need the 3D adapter, and all other viewers use the plain one. The data
			// item counts the consumers of this table model.
			if (viewer instanceof DPanelView2D_M2K_3D)
				adapter = new IbImmConsumerAdapter3d();
			else
				adapter = new IbImmConsumerAdapter();

			adapter.setDataItemName("/" + TableModelSource.class.getName() + "/" + getIdString() + "/" + "nbConsumers");
			// This call expects a DPanelView2D_M2K somewhere in the viewer tree. If none is found,
			// the next line throws a NullPointerException.
			DPanelView2D_M2K consumer = getPanelView(viewer);
			consumer.setVisitable(new Object[] { adapter });
			// Consumer-added notification happens only for mask 1 and only when the caller asks
			// for it.
			if (doNotifyConsumerAdded && maskEditorFactory == 1)
				notifyConsumerAdded(maskEditorFactory);
			return viewer;
		} catch (AppliException ae) {
			// Application errors are reported here, and the caller only sees null.
			ae.process();
			return null;
		}
	}
	
 /**
  * This is a depth-first search that returns the first DPanelView2D_M2K found, which may be c
  * itself. It casts every non-matching component to Container, so a plain leaf Component throws
  * ClassCastException.
  */
 public DPanelView2D_M2K getPanelView(Component c)
  {
    if(c instanceof DPanelView2D_M2K)
    {
      return (DPanelView2D_M2K) c;
    }
    Component[] tabC = ((Container)c).getComponents();
    for(int i=0 ; i<tabC.length ; i++)
    {
      DPanelView2D_M2K consumer = getPanelView(tabC[i]);
      if(consumer!= null)
      {
        return consumer;
      }
    }
    return null;
    
  }

	private Component getEditor3D() throws AppliException {
		DPanelView2D_M2K_3D viewer = new DPanelView2D_M2K_3D();
		viewer.setIconVisible(true);
	  viewer.setTitleDataItemName(TableModelSource.class.getName() + '/' + getIdString() + "/" + "titleMaskNone");
		return viewer;
	}

	/**
	 * This builds the 2D image viewer. The table model type chooses the axis dimensions, the
	 * origin corner, and the layers shown and used for intervals. It returns null when there is no
	 * table model or when a consumer already exists.
	 */
	private Component getEditorImage(boolean displayWarning) throws AppliException {
		DimensionedTableModel dimTableModel;
		DPanelView2D vue = new DPanelView2D();
		vue.setDataItemName(new String[] {"/graphicBag"});

		int index;
		DataDimension[] dims = null;
		int origin = 0;
		String layerName;
		String[] layerForInterval = null, dimString = null;
		boolean dataFormatedUV = true;

		dimTableModel = (DimensionedTableModel) getTableModel();
		// A null table model means there is no image to build, so this returns null before any
		// layer setup.
		if (dimTableModel == null)
			return null;

		layerName = ((NamedObject) getTableModel()).getName(); //recupere le nom du tableModel
		
		// The salvo id names the "CAO_" layer unless a type below resets it.
		index = ((SourceEx) getSource()).getSalvoId();

    
		layerForInterval = new String[] {layerName};
    int type = getType();

    boolean isConcat = false;
		try {
			switch (type) {
				case 11 :
				case 12 :
				case 13 :
				case 14 :
				case 15 :
				case 21 :
				case 22 :
					dimString = new String[] { null, "D_profondeurNum", "D_amplitude" };
					dimString[0] = getTableModel().getDimensions(1).getId();
					dims = getDimensions(dimString);
					// A negative column step mirrors the view and moves the origin from 2 to 3.
					// The same rule in the default branch uses origin 1 instead of 0.
					origin = 2;
					if(((ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario()).getPasColonne() < 0.)
					{
						origin = 3;
						vue.getVue().transformationMirrorChanged();
					}
					vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					break;
				case 60 :
				case 61 :
				case 73 :
				case 74 :
				case 75 :
				case 76 :
					// These types force the CAO layer index to 0 and then fall through to the
					// shared XY setup below, instead of using the salvo id.
					index = 0;
					// pas de break : meme traitement que les cas suivants
				case 23 :
				case 24 :
				case 58 :
				case 59 :
				case 77 :
				case 79 :
					dimString = new String[] { null, null, "D_amplitude" };
					dimString[0] = getTableModel().getDimensions(0).getId();
					dimString[1] = getTableModel().getDimensions(1).getId();
					dims = getDimensions(dimString);
					origin = 2;
					vue.setIsometrique(true);
					vue.addSelectedLayer("CAO_" + index);
					vue.addSelectedLayer("Mesures");
					layerForInterval = new String[] { layerName, "CAO_" + index };
					break;
				case 84 :
				case 88 :
				case 104 :
					dimString = new String[] { "D_X_Tscan" , "D_Y_Tscan", "D_amplitude" };
					dims = getDimensions(dimString);
					origin = 2;
					vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          vue.addSelectedLayer("CAO_" + index);
					break;
        case 94 :
          dimString = new String[] { "D_X_TscanCorrected", "D_Y_TscanCorrected", "D_amplitude" };
          dims = getDimensions(dimString);
          origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          vue.addSelectedLayer("CAO_" + index);
          break;
        case 96 :
          dimString = new String[] { "D_X_TscanProfile", "D_Y_TscanProfile", "D_amplitude" };
          dims = getDimensions(dimString);
          origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          vue.addSelectedLayer("CAO_" + index);
          break;
        case 95 :
          dimString = new String[] {"D_amplitude" , "D_Y_TscanCorrected"};
          dims = getDimensions(dimString);
          origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					vue.addSelectedLayer("Quadrillage");
          break;
        
				case 85 :
				case 87 :
					dimString = new String[] { "D_amplitude" , "D_Y_Tscan"};
					dims = getDimensions(dimString);
					origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					vue.addSelectedLayer("Quadrillage");
					break;
        case 86 :
					dimString = new String[] { "D_X_Tscan" , "D_amplitude"};
					dims = getDimensions(dimString);
					origin = 0;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					vue.addSelectedLayer("Quadrillage");
          break;
        case 90 :
					dimString = new String[] { getTableModel().getDimensions(0).getId(), "D_Y_Tscan", "D_amplitude" };
					dims = getDimensions(dimString);
					origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          break;

				default :
					// This check is redundant with the one done before the switch, because a null
					// table model already returned there.
					if (getTableModel() == null)
						return null;
					dims = getTableModel().getDimensions();
					origin = 0;

				// Only types 19/20 and 33/34 are concatenated. This flag later decides, together
				// with the part face control, whether the cursor layers are added.
				switch (type) {
					case 19 :
					case 20 :
						isConcat = true;
						vue.setIsometrique(true);
						vue.addSelectedLayer("CAO_XY_" + ((SourceEx) getSource()).getSalvoId());
            layerForInterval = new String[] { layerName, "CAO_XY_" + ((SourceEx) getSource()).getSalvoId() };
						break;
					case 33 :
					case 34 :
						isConcat = true;
						layerForInterval = new String[] {layerName, "CAO_XY_0" };
						vue.addSelectedLayer("CAO_XY_0");
						break;
				}

					if (isCscanXY()) {
						dataFormatedUV = false;
						vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					}
          if ((type == 3) 
              ||(type == 4)
              ||(type == 7)
              ||(type == 8))
          {
           vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          }
        
          //      On prend en compte le miroir
         if(((ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario()).getPasColonne() < 0.)
         {
           origin = 1;
           vue.getVue().transformationMirrorChanged();
         }
				break;
		}
		} catch (PropertyVetoException pve) {
			// A property veto is wrapped so callers only handle AppliException.
			throw new AppliException(pve);
		}

    vue.setAxisInsets(defaultInsets);
		vue.setPositionOrigine(origin);
		vue.setDimensions(dims);

		vue.setUnitGroups(getUnitGroup(dims));
		vue.addSelectedLayer(layerName);

		SourceEx srcUS = (SourceEx) getSource();
		if (srcUS != null) {
			// ajout du curseur
			if (!srcUS.getReglagesUs().getControle().getReperePiece().getControleFace() || !isConcat) {
        if (getTableModelCurseurWrapper() != null)
        {
          TableModelCurseurWrapper tmcw = (TableModelCurseurWrapper) getTableModelCurseurWrapper();
          vue.addSelectedLayer(tmcw.getName());
        }
        else
        {
          vue.addSelectedLayer(srcUS.getNameSrc() + CURSEUR_NAME);
        }
        vue.addSelectedLayer(srcUS.getNameSrc() + CURSEUR_NAME + "_SCROLLING");
			}
			String nameSource = srcUS.getNameSrc();
			String colorMapLayerName = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE + " " + nameSource;

			// comportement des calques de curseurs
			String[] layerChangeables = null;
			switch (type) {
				case 11 :
				case 12 :
				case 13 :
				case 14 :
				case 15 :
				case 21 :
				case 22 :
						layerChangeables = new String[] { nameSource + CURSEUR_NAME, colorMapLayerName + "_A_D" };
						break;
				default :
					// On a face-controlled part, outside the listed types, layerChangeables stays
					// null and null is passed on.
					if (!srcUS.getReglagesUs().getControle().getReperePiece().getControleFace())
          {
            if (getTableModelCurseurWrapper() != null)
            {
              layerChangeables = new String[] { ((TableModelCurseurWrapper) getTableModelCurseurWrapper()).getName()};
            }
            else
            {
              layerChangeables = new String[] { nameSource + CURSEUR_NAME};
            }
					}
					break;
			}
			vue.getMenuInteractor().addLayerChangeable(layerChangeables);
		}


    //Ajout du layer MeasureArea
    if(srcUS != null)
    {
      vue.addSelectedLayer(srcUS.getNameSrc() + "_MeasureAreaAcqui");
    }
    
    // srcUS is not checked for null here, unlike the two blocks above, so this step relies on
    // hasToAddLayerTofd being false whenever the source is null.
    if( this.hasToAddLayerTofd() )
    {
      vue.addSelectedLayer(srcUS.getNameSrc() + "TOFD Tools");
      vue.getMenuInteractor().addLayerChangeable(srcUS.getNameSrc() + "TOFD Tools");
    }
    
		vue.setLayersUsedForInterval(layerForInterval);
		vue.getVue().setUseDefaultBackGround(false);

		// This replaces the defaultInsets set earlier, so the 18/16 margins are what the view
		// keeps.
		vue.setAxisInsets(new java.awt.Insets(18, 16, 18, 16));

		// creation du DPanelView2dM2k
		DPanelView2D_M2K viewer = null;

		// Mask 1 builds the plain viewer, and any other mask builds the echo viewer. For the echo
		// viewer, bit 4 is tested before bit 2, so a mask defining both creates with mode 0. A
		// mask defining neither throws.
		if (maskEditorFactory == 1) {
			viewer = new DPanelView2D_M2K();
			// The viewer object is created before the existing-consumer check, so a refusal
			// discards it unused.
			if (getPrimitiveConsumerExists(displayWarning, maskEditorFactory))
				return null;
			viewer.setPanelView2D(vue);
		} else {
			viewer = new DPanelView2D_M2KEcho();
			if (getPrimitiveConsumerExists(displayWarning, maskEditorFactory))
				return null;
			((DPanelView2D_M2KEcho) viewer).setDataFormatedUV(dataFormatedUV);

			if (ViewersReferencesManager.isMaskDefined(maskEditorFactory, 4))
				((DPanelView2D_M2KEcho) viewer).createEditor(0, this, vue);
			else if (ViewersReferencesManager.isMaskDefined(maskEditorFactory, 2))
				((DPanelView2D_M2KEcho) viewer).createEditor(1, this, vue);
			else {
				throw new IllegalStateException("unexepected mask definition : " + maskEditorFactory);
			}
		}
	  viewer.setIconVisible(true);
// Display label for Cscan and Tofd
    int echoId = this.getNumDataValue();
    if(echoId<0) echoId = 0;
  
    if(srcUS !=null)
    {
      // The types listed take their label from this table model's id, and every other type takes
      // it from the source name.
      switch(type)
      {
        case 1 : 
        case 2 : 
        case 3 : 
        case 4 : 
        case 7 : 
        case 8 : 
        case 11 : 
        case 12 : 
        case 13 : 
        case 14 : 
        case 15 : 
        case 19 : 
        case 20 : 
        case 21 : 
        case 22 : 
        case 23 : 
        case 24 : 
        case 29 : 
        case 30 : 
        case 33 : 
        case 34 : 
        case 35 : 
        case 36 : 
        case 50 : 
        case 51 : 
        case 52 : 
        case 53 : 
        case 54 : 
        case 55 : 
        case 56 : 
        case 57 : 
        case 58 : 
        case 59 : 
        case 63 : 
        case 64 : 
        case 65 : 
        case 66 : 
        case 67 : 
        case 68 : 
        case 69 : 
        case 70 : 
        case 73 : 
        case 74 : 
        case 83 : 
        case 84 : 
        case 85 : 
        case 86 : 
        case 87 : 
        case 88 : 
        case 89 : 
        case 90 : 
        case 91 : 
        case 95 : 
        case 96 : 
        case 97 : 
        case 100 : 
        case 101 : 
        case 102 : 
        case 103 : 
        case 104 : 
        case 105 : 

         vue.setLabelDataItemName(TableModelSource.class.getName()+"/"+getIdString()+"/labelPositionValeur"+echoId);
         break;
       default:
         vue.setLabelDataItemName("fr.callarex.sourcemanager.Source/"+srcUS.getNameSrc()+"/labelPositionValeur"+echoId);
         break;
      }

    }
		
    String titlePropertyName = getTitlePropertyName(maskEditorFactory);
    viewer.setTitleDataItemName(TableModelSource.class.getName() + '/' + getIdString() + "/" + titlePropertyName);

	  viewer.setProgressDataItemName(TableModelSource.class.getName()+"/"+getIdString()+"/progressBar");
   
    // Display modes 1 and 2 are offered only when both axes share a unit symbol. This needs at
    // least two dimensions; a one-dimension list throws here.
    if (vue.getDimensions()[0].getUnit().getSymbol().equals(vue.getDimensions()[1].getUnit().getSymbol()))
     vue.setDisplayModeEnable(new int[] { 1, 2 });
		return viewer;
	}

  /**
   * Only the first if stands alone; the rest form one else-if chain. A TableModelTscan that also
   * matched a later type would be refreshed twice, and from TableModelTscanProfile on, at most one
   * branch runs.
   */
  private void updateValueTfm(DimensionedTableModel tm) throws PropertyVetoException {
    if(tm instanceof TableModelTscan)
      ((TableModelTscan)tm).updateValuesAtPosition();
    if(tm instanceof TableModelTscanProfile)
      ((TableModelTscanProfile)tm).updateValuesAtPosition();
    else
    if(tm instanceof TableModelAscanTfm)
      ((TableModelAscanTfm)tm).updateValuesAtPosition();
    else
    if(tm instanceof TableModelCscanTfm)
      ((TableModelCscanTfm)tm).updateValuesAtPosition();
    else
      if(tm instanceof TableModelTscanMeca)
        ((TableModelTscanMeca)tm).updateValuesAtPosition();
      else
      if(tm instanceof TableModelCscanTfm2D)
        ((TableModelCscanTfm2D)tm).updateValuesAtPosition();
      else
    if(tm instanceof TableModelCscanTfmProfile)
      ((TableModelCscanTfmProfile)tm).updateValuesAtPosition();
      else
    if(tm instanceof TableModelCscanTfmProfile2D)
      ((TableModelCscanTfmProfile2D)tm).updateValuesAtPosition();
  }

  /**
   * The name is mirrored onto the table model when it is a NamedObject, so layers named after it
   * stay matched.
   */
  public void setName(String s) throws PropertyVetoException {
    super.setName(s);
    if (getTableModel() != null && getTableModel() instanceof NamedObject)
    {
      ((NamedObject) getTableModel()).setName(s);
    }
  }

	/**
	 * This does nothing, so the flag is ignored.
	 */
	public void setUpdateTM(boolean u) {
	}
}
