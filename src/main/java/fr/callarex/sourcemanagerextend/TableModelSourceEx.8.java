package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K_3D;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.m2kvisuviewer.BasicPanelView_M2K;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.table.TableModel;


public class TableModelSourceEx extends TableModelSource implements PropertyChangeListener,
	M2kModel, Permutable, Mirrorable, Envelopable, ExportableAscii, GraphicEffects, IDisposable
{

	private static final DresourceBundle res=DresourceBundle.getBundle(TableModelSourceEx.class);

	private int consumersType=0;

	private EditorExtendPlugin editorExtendPlugin=null;

	private int nbConsumerAdded=0;

	public ActionListener getSelectionSalvoGateDelegate()
	{
		if(getType()==72)
			return (ActionListener) getTableModel();
		else
			return null;
	}

	public ActionListener getBoundsCAO2DDelegate()
	{
		// Only corrected types, including salvo-corrected ones, get the source manager as their
		// CAO 2D bounds handler.
		if(!isTypeCorrected()) return null;
		return (ActionListener) SourceManager.getSourceManager(this);
	}
	public ActionListener getBallsCAO3DDelegate()
	{
		return null;
	}
	public ActionListener getProjectionCAO3DDelegate()
	{
		return null;
	}
	public ActionListener getSpheresCAO3DDelegate()
	{
		return null;
	}
	public ActionListener getToolsCAO3DDelegate()
	{

		return new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				SourceEx sex=(SourceEx) getSource();
				int numSource3D=sex.getSMPeer().getNumSource(sex);

					// Toggles the CEA3D toolbar of the 3D viewer whose index matches this source
					// in its source manager.
					sex.getSMPeer().getViewer3d(numSource3D).getCEA3D().setToolBarVisible(!sex.getSMPeer().getViewer3d(numSource3D).getCEA3D().isToolBarVisible());
			}
		};


	}
	public ActionListener getDisplayProbeAtCivaPosition3DDelegate()
	{
		return null;
	}
	public ActionListener getPaletteTransparenceCAO3DDelegate()
	{
		return new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				SourceEx sex=(SourceEx) getSource();
				int numSource3D=sex.getSMPeer().getNumSource(sex);


				sex.getSMPeer().getViewer3d(numSource3D).setUseTransparencyFromPalette(!sex.getSMPeer().getViewer3d(numSource3D).getUseTransparencyFromPalette());
				// Only corrected-3D B-scan models need their 3D palette refreshed and the scene
				// redrawn after the transparency switch.
				if (getTableModel() != null
					&& getTableModel() instanceof TableModelBscanCorrected3D)
				{
					((TableModelBscanCorrected3D) getTableModel()).updatePalette3D();
					sex.getSMPeer().getViewer3d(numSource3D).renderAll();
				}


			}
		};
	}
	public ActionListener getMappedCAO3DDelegate()
	{
		TableModel modelND=getTableModel();
		if(modelND==null) return null;

		if(modelND instanceof TableModelBscanCorrected3D)
			return ((TableModelBscanCorrected3D) modelND).getMappedCAO3DDelegate();

		return null;

	}

	public ActionListener getTFMMultiModeCompositionDelegate()
	{
		TableModel modelND=getTableModel();
		if(modelND==null) return null;

		if(modelND instanceof TableModelTscanMultiMode)
			return ((TableModelTscanMultiMode) modelND).getTFMMultiModeCompositionDelegate();

		if(modelND instanceof TableModelCscanTfmMultiMode)
			return ((TableModelCscanTfmMultiMode) modelND).getTFMMultiModeCompositionDelegate();

		return null;

	}

	public ActionListener getScrollingWidthDelegate()
	{
		if(!getScrolling())
			return null;

		TableModel modelND=getTableModel();

		if(modelND==null)
			return null;

		if(!((modelND instanceof TableModelCscan)||(modelND instanceof TableModelBscan)))
			return null;

		if (isScrollingConcat()) return null;


		return ((SourceEx) getSource()).getScrollingWidthDelegate(modelND);
	}


	/**
	 * Only scrolling sources of types 19, 20, 29 and 30 count as concatenated.
	 * getScrollingWidthDelegate offers no delegate for them.
	 */
	public boolean isScrollingConcat()
	{
		if(!getScrolling())
			return false;

		int type=getType();

		if((type!=19)&&(type!=29)&&(type!=20)&&(type!=30))
			return false;

		return true;
	}


	private boolean isTypeCorrected()
	{
		if(isTypeSalvoCorrected()) return true;
		switch(getType())
		{
			case 23:
			case 24:
			case 73:
			case 74:
			case 75:
			case 76:
				return true;

			default:
				return false;
		}
	}


	public static boolean isTypeTscan(int modelSourceType)
	{
		switch(modelSourceType)
		{
			case 84:
			case 94:
			case 96:
			case 104:
				return true;
		}
		return false;
	}

	public boolean isTypeOnlyRebond()
	{
		switch(getType())
		{
			case 93:
				return true;
			default:
				return false;
		}
	}

	public boolean isTypeSalvoCorrected()
	{
		switch(getType())
		{
			case 58:
			case 59:
			case 60:
			case 61:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
				return true;
			default:
				return false;
		}
	}

	public boolean isTypeCorrected3D()
	{
		switch(getType())
		{
			case 37:
			case 38:
				return true;
		}
		return false;
	}

	/**
	 * Pairs each type with its counterpart, both ways, so applying this twice to a listed type
	 * gives the type back: 1 and 31, 11 and 21, 33 and 34. Any type not listed returns -1.
	 */
	public static int getElectronicalAternativeType(int type)
	{
		switch(type)
		{
			case 1:
				return 31;
			case 2:
				return 32;

			case 3:
				return 25;
			case 4:
				return 26;
			case 7:
				return 27;
			case 8:
				return 28;

			case 11:
				return 21;
			case 12:
				return 22;

			case 19:
				return 29;
			case 20:
				return 30;

			case 21:
				return 11;
			case 22:
				return 12;

			case 25:
				return 3;
			case 26:
				return 4;
			case 27:
				return 7;
			case 28:
				return 8;

			case 29:
				return 19;
			case 30:
				return 20;

			case 31:
				return 1;
			case 32:
				return 2;

			case 33:
				return 34;
			case 34:
				return 33;

			case 35:
				return 36;
			case 36:
				return 35;

		}
		return -1;
	}


	/**
	 * Maps the first two dimension ids to a type code, with the third dimension choosing between
	 * the amplitude and depth variants. For example, {D_temps, D_numTir, D_amplitude} gives 7.
	 * Returns -1 when dims is null, has fewer than two entries or matches no pattern. Throws when
	 * the axes match but the data dimension is neither amplitude nor depth.
	 */
	public static int getElectronicalType(DataDimension[] dims) throws AppliException
	{
		if((dims==null)||(dims.length<2)) return -1;

		String errorMessageDataDim="unexpected data dimension (should be amplitude or distance) : ";
		boolean equality=false;
		String[] dimIds=new String[] { dims[0].getId(),dims[1].getId() };

		String dataDimId=null;
		if(dims.length>2)
		{
			dataDimId=dims[2].getId();
		}

		String[] typedDimIds=new String[2];

		typedDimIds[0]="D_profondeurNum";
		typedDimIds[1]="D_numTir";

		if(StringUtil.equals(dimIds,typedDimIds))
			return 11;

		typedDimIds[0]="D_profondeurNum";
		typedDimIds[1]="D_numSequence";
		if(StringUtil.equals(dimIds,typedDimIds))
			return 12;

		// typedDimIds[0] is filled in by getEqualityAxePrimaire, which tries each primary axis id
		// in turn.
		typedDimIds[1]="D_numSequence";
		equality=getEqualityAxePrimaire(typedDimIds,dimIds);

		// dataDimId is null when dims has only two entries, so a primary-axis match on two
		// dimensions throws NullPointerException here. The same holds for the later equality
		// branches.
		if(equality)
		{
			if(dataDimId.equals("D_amplitude"))
				return 3;
			else if(dataDimId.equals("D_profondeurNum"))
				return 4;
			else throw new AppliException(errorMessageDataDim+dataDimId);
		}

		typedDimIds[1]="D_numTir";
		equality=getEqualityAxePrimaire(typedDimIds,dimIds);

		if(equality)
		{
			if(dataDimId.equals("D_amplitude"))
				return 7;
			else if(dataDimId.equals("D_profondeurNum"))
				return 8;
			else throw new AppliException(errorMessageDataDim+dataDimId);
		}

		// The exact-id checks are tried before each primary-axis group, and reconstruction ids are
		// only tried after every acquisition id has failed.
		typedDimIds[0]="D_profondeurNum";
		typedDimIds[1]="D_tirReconstruction";

		if(StringUtil.equals(dimIds,typedDimIds))
			return 21;

		typedDimIds[0]="D_profondeurNum";
		typedDimIds[1]="D_sequenceReconstruction";
		if(StringUtil.equals(dimIds,typedDimIds))
			return 22;

		typedDimIds[1]="D_sequenceReconstruction";
		equality=getEqualityAxePrimaire(typedDimIds,dimIds);

		if(equality)
		{
			if(dataDimId.equals("D_amplitude"))
				return 25;
			else if(dataDimId.equals("D_profondeurNum"))
				return 26;
			else throw new AppliException(errorMessageDataDim+dataDimId);
		}

		typedDimIds[1]="D_tirReconstruction";
		equality=getEqualityAxePrimaire(typedDimIds,dimIds);

		if(equality)
		{
			if(dataDimId.equals("D_amplitude"))
				return 27;
			else if(dataDimId.equals("D_profondeurNum"))
				return 28;
			else throw new AppliException(errorMessageDataDim+dataDimId);
		}

		return -1;
	}

	/**
	 * This overwrites typedDimIds[0] as it goes and leaves the last id it tried in that slot, so
	 * callers must set slot 0 again before any exact comparison. It returns true on the first of
	 * the six primary axes, scrolling or not, that matches dimIds together with typedDimIds[1].
	 */
	static boolean getEqualityAxePrimaire(String[] typedDimIds,String[] dimIds)
	{
		boolean equality;
		typedDimIds[0]="D_temps";
		if(StringUtil.equals(dimIds,typedDimIds))
			equality=true;
		else
		{
			typedDimIds[0]="D_distance_primary";
			if(StringUtil.equals(dimIds,typedDimIds))
				equality=true;
			else
			{
				typedDimIds[0]="D_angle_primary";
				if(StringUtil.equals(dimIds,typedDimIds))
					equality=true;
				else
				{
					typedDimIds[0]="D_temps_scrolling";
					if(StringUtil.equals(dimIds,typedDimIds))
						equality=true;
					else
					{
						typedDimIds[0]="D_distance_primary_scrolling";
						if(StringUtil.equals(dimIds,typedDimIds))
							equality=true;

						else
						{
							typedDimIds[0]="D_angle_primary_scrolling";
							if(StringUtil.equals(dimIds,typedDimIds))
								equality=true;
							else equality=false;
						}
					}
				}
			}
		}
		return equality;
	}

	public void notifyConsumerAdded(int mask)
	{
		// The mask is ORed into consumersType on every add, but only mask 1 is counted, so several
		// mask-1 consumers share a single bit.
		consumersType |= mask;
		if (mask == 1) nbConsumerAdded++;

		if(getSource()!=null)
			((SourceEx) getSource()).notifyConsumerChanged(getType(),consumersType);
	}

	/**
	 * A mask-1 removal clears its bit only when the last counted mask-1 consumer leaves. Other
	 * masks are cleared at once, however many times they were added.
	 */
	public void notifyConsumerRemoved(int mask)
	{
		if (mask == 1)
		{
			nbConsumerAdded--;
			// The count drops before this check, so removing more mask-1 consumers than were added
			// makes it negative. The bit is still cleared in that case.
			if (nbConsumerAdded > 0) return;
		}
		consumersType &= ~mask;

		if(getSource()!=null)
			((SourceEx) getSource()).notifyConsumerChanged(getType(),consumersType);
	}

	public int getConsumersType()
	{
		return consumersType;
	}



	/**
	 * The tableModel is released first, and its veto is ignored so that data loss is still
	 * destroyed and the model rebuilt. Children are then handled depth-first.
	 */
	public void destroyAndUpdateRecursif() throws AppliException
	{
		if(getTableModel()!=null)
		{
			try
			{
				setTableModel(null);
			}
			catch(PropertyVetoException e)
			{
			}
			destroyDataLoss();
			update();
		}

		for(int i=0;i<getTableModelSourcesLength();i++)
		{
			TableModelSourceEx t=(TableModelSourceEx) getTableModelSources(i);
			t.destroyAndUpdateRecursif();
		}
	}

	public String getExportOutputFileName()
	{
		String fileName = "acq_";

		// The name has the form "acq_" + side key + ".txt".
		fileName += ViewersReferencesManager.getKeyCoreAcquisitionSide(this.getType(), 1, (M2kSource)getSource());

		return fileName + "." + "txt";
	}

	/**
	 * Gives no delegate for types without ASCII export, and also when the model is missing or is
	 * not an ActionListener.
	 */
	public ActionListener getExportableAsciiDelegate()
	{
		if(!isExportAsciiAvailable())
		{
			return null;
		}
		return getGraphicActionDelegate();
	}

	public boolean isExportAsciiAvailable()
	{
		int type = getType();
		
		switch (type)
		{
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 21:
		case 22:
		case 84:
		case 85:
		case 86:
		case 87:

		// No return before this case, so 84 to 87 share the true result with 95, 96 and 104.
		case 95:
		case 96:
		case 104:
			return true;

		default:
			return false;

		}
	}

	private ActionListener getGraphicActionDelegate()
	{
		TableModel model = getTableModel();

		if(model == null)
		{
			return null;
		}

		if(!(model instanceof ActionListener)) return null;


		return (ActionListener) model;
	}

	/**
	 * Children are cancelled before this model, and only a model that is a JobListener is asked to
	 * stop reading.
	 */
	public void cancelDataReading()
	{
		int ln=getTableModelSourcesLength();
		for(int i=0;i<ln;i++)
			((TableModelSourceEx) getTableModelSources(i)).cancelDataReading();
		DimensionedTableModel tm=getTableModel();

		if(tm instanceof JobListener)
			((JobListener) tm).cancelDataReading();

	}


	public boolean isMirrorAvailable()
	{
		switch (getType())
		{
		case 16:
		case 18:
			return false;
		default:
			return true;

		}
	}

	private Component getEditorEmbedded() throws AppliException
	{
		if(editorExtendPlugin==null)
			return null;


		BasicPanelView_M2K pan = new BasicPanelView_M2K();

		pan.setComponentCenter((JComponent) editorExtendPlugin.getEditorDisplay());
		pan.setTitleStr(editorExtendPlugin.getEditorDisplayName());
		return pan;
	}

	/**
	 * Returns this unchanged for any type except 0. For type 0 it destroys the children and
	 * itself, then returns null, so callers must drop the reference.
	 */
	public TableModelSourceEx resetTableModelsForMonoEcho() throws AppliException
	{
		if(getType()!=0) return this;
		removeSubTableModelSources();
		destroy();
		return null;
	}

	private void removeSubTableModelSources() throws AppliException
	{
		try
		{
			// Goes from the end so that removing index i does not shift the indices still left to
			// visit.
			for(int i=getTableModelSourcesLength();--i>=0;)
			{
				((TableModelSourceEx) getTableModelSources(i)).destroy();
				removeTableModelSources(i);
			}
		}
		catch(AppliError ae)
		{
			throw new AppliException(ae);
		}
		catch(PropertyVetoException pve)
		{
			throw new AppliException(pve);
		}
	}

	/**
	 * Types that cannot be postbuilt are valid in both modes. A postbuildable type is valid only
	 * when isPostbuild matches isTypePostbuild().
	 */
	public boolean isTypeValid(boolean isPostbuild)
	{
		if(!isTypePostbuildable()) return true;
		if(isPostbuild)
		{
			if(isTypePostbuild()) return true;
		} else
		{
			if(!isTypePostbuild()) return true;
		}
		return false;
	}

	private boolean isTypePostbuildable()
	{
		switch (getType())
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 8:
			case 11:
			case 12:
			case 19:
			case 20:
			case 21:
			case 22:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 83:
				return true;
		}
		return false;
	}

	public boolean isTypePeakUT()
	{
		switch(getType())
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 17:
			case 19:
			case 20:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 50:
			case 51:
			case 52:
			case 53:
			case 67:
			case 68:
			case 69:
			case 70:
				return true;

			default:
				return false;
		}
	}

	public boolean isTypePostbuild()
	{
		switch(getType())
		{
			case 21:
			case 22:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 35:
			case 36:
				return true;

			default:
				return false;
		}
	}

	/**
	 * Rebuilds the model only when none is present, so calling it again after init does nothing.
	 */
	private void update()
	{
		if(getTableModel()==null)
			init(true,true);
	}

	/**
	 * Types 37 and 38 allow the 3D-backed 2D view only when the 3D viewer exists and is open, and
	 * never when the "nocea" option is defined.
	 */
	public Class getClassReplacementAuthorized()
	{
		Class viewClass=null;
		switch(getType())
		{

			case 37:
			case 38:

				if (ApplicationServer.getInstance().isOptionDefined("nocea"))
				{
					viewClass=null;
				}
				else
				{
					boolean opened = false;
					SourceEx sex = (SourceEx) getSource();
					int numSource3D = sex.getSMPeer().getNumSource(sex);

					if (sex.getSMPeer().getViewer3d(numSource3D) != null) opened = sex.getSMPeer().getViewer3d(numSource3D).isOpened();
					if (opened)
						viewClass=DPanelView2D_M2K_3D.class;
				}
				break;

			default:

				viewClass=null;
		}

		return viewClass;

	}

	public Component getOndeLTDelegate()
	{
		if(!isTypeCorrected() && !isTypeCorrected3D()) return null;

		// The four flags are tested again on each click, since availability may have changed after
		// the button was built.
		boolean[] bAvailable = ((SourceEx) getSource()).isUTPathReceptionAvailable(((SourceEx) getSource()).getSalvoId());

		if(!bAvailable[0] && !bAvailable[1] && !bAvailable[2] && !bAvailable[3]) return null;

		String text = null;

		if(((SourceEx) getSource()).getTypeOndeLongitudinal())
		{
			text = res.getString("OL");
		} else
		{
			text = res.getString("OT");
		}

		JButton button = new JButton(text);
		Font f = button.getFont();
		final int style = f.getStyle();
		// Uses this source's name as the font family and shrinks the size by 4 points to fit the
		// 23x20 button.
		f = new Font(getName(), style, f.getSize() - 4);
		button.setFont(f);
		button.setPreferredSize(new Dimension(23,20));
		button.setMargin(new Insets(0,0,0,0));
		button.setContentAreaFilled(false);
		button.setRolloverEnabled(true);
		button.setFocusPainted(false);
		button.setBorder(BorderFactory.createLineBorder(Color.black));
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					boolean[] bAvailable = ((SourceEx) getSource()).isUTPathReceptionAvailable(((SourceEx) getSource()).getSalvoId());
					// Toggling needs an available path in both pairs, 0/2 and 1/3, so that both
					// wave types can be shown. Otherwise the click does nothing.
					if(!bAvailable[0] && !bAvailable[2]) return;
					if(!bAvailable[1] && !bAvailable[3]) return;

					((SourceEx) getSource()).setTypeOndeLongitudinal(!((SourceEx) getSource()).getTypeOndeLongitudinal());
					String text = null;
					if(((SourceEx) getSource()).getTypeOndeLongitudinal()){ text = res.getString("OL");} else{text = res.getString("OT");}
					((JButton) e.getSource()).setText(text);
				}
				catch(Exception ex)
				{
					// Errors are reported and not thrown, so a failing toggle does not escape the
					// event dispatch.
					new AppliException(ex).process();
				}
			}
		});
		return button;
	}

}
