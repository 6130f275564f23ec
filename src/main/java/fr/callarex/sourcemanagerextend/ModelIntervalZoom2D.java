/*
 * Keeps a two-axis sliding zoom window, a min and max per axis, that is shared by a list of
 * scrolling table models and mirrored in its source. The constructor takes dimension ids from the
 * first model. It seeds the window from the source's stored bounds, or else from a band of the
 * model's full X range. updateModelScrolling then shifts the window back inside each model's
 * unscrolled limits and sends it to that model as scroll positions. transformEnded also writes the
 * bounds back into the source, and a dialog action lets the user type an offset and size per axis.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.callarex.application.GroupedObject;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ModelIntervalZoom2D extends IntervalNDImplEx implements GroupedObject
{
	private final static DresourceBundle res = DresourceBundle.getBundle(ModelIntervalZoom2D.class);
	
	SourceEx source;
	ArrayList<TableModelCscanConcatScrolling> listModelScrolling;
	/**
	 * Window mins recorded by ModelStartAcqui and handed out by getPosDebutAcqui.
	 */
	double[] posDebutAcqui = new double[2];
	
	public ModelIntervalZoom2D(SourceEx src, TableModelCscanConcatScrolling modelScrolling)
	{
		this.source = src;
		listModelScrolling = new ArrayList<TableModelCscanConcatScrolling>();
		listModelScrolling.add(modelScrolling);
		try
		{
			DataDimension[] tabD = modelScrolling.getDimensions();
			// The last dimension is left out, so only the first tabD.length - 1 ids are kept;
			// "_scrolling" is cut only when it does not start the id, e.g. "x_scrolling" gives
			// "x".
			String[] dimId = new String[tabD.length - 1];
			for(int i = 0; i < tabD.length - 1; i++)
			{
				String id = tabD[i].getId();
				int index = id.lastIndexOf("_scrolling");
				if(index > 0) id = id.substring(0, index);
				dimId[i] = id;
			}
			setDataDimensions(dimId);
			
			if(src.getIntervalZoom2DMins() != null)
			{
				//intialisation avec les valeurs de la source
				System.arraycopy(src.getIntervalZoom2DMins(), 0, getMins(), 0, getMinsLength());
				// The stored source arrays are copied into the arrays returned by getMins and
				// getMaxs, so they must hold at least getMinsLength() and getMaxsLength() values.
				System.arraycopy(src.getIntervalZoom2DMaxs(), 0, getMaxs(), 0, getMaxsLength());
			}
			else
			{
				//intialisation avec une portion définie en interne
				double[] mins = modelScrolling.getMinsNoScrolling();
				double[] maxs = modelScrolling.getMaxsNoScrolling();
				double largeur = maxs[0] - mins[0];
				double hauteur = maxs[1] - mins[1];
				double[] minsScroll = getMins();
				double[] maxsScroll = getMaxs();
				// Example: an X range of 0 to 500 gives a window from 50 to 100, the band between
				// 10% and 20% of the width, while Y spans the full height.
				minsScroll[0] = mins[0] + largeur * 0.1;
				minsScroll[1] = mins[1];
				maxsScroll[0] = mins[0] + largeur * 0.2;
				maxsScroll[1] = mins[1] + hauteur;
			}
			updateModelScrolling();
		}
		catch(PropertyVetoException e)
		{
		}
	}
	
	public void addModelScrolling(TableModelCscanConcatScrolling model)
	{
		listModelScrolling.add(model);
		// The new model gets a reference back to this interval, then every listed model is updated
		// again in list order.
		model.setModelIntervalZoom(this);
		updateModelScrolling();
	}
	
	public void removeAllModelScrolling()
	{
		listModelScrolling.clear();
	}
	
	private void updateModelScrolling()
	{
		for(TableModelCscanConcatScrolling model: listModelScrolling)
		{
			// Edits the shared window arrays directly; each shift keeps the window's width instead
			// of cropping it.
			double[] limitMin = model.getMinsNoScrolling();
			double[] limitMax = model.getMaxsNoScrolling();
			double[] mins = getMins();
			double[] maxs = getMaxs();
			
			if(mins[0] < limitMin[0])
			{
				// Example: limits 0..100 and window -10..30 give 0..40.
				double offset = limitMin[0] - mins[0];
				mins[0] = limitMin[0];
				maxs[0] += offset;
			}
			if(mins[1] < limitMin[1])
			{
				double offset = limitMin[1] - mins[1];
				mins[1] = limitMin[1];
				maxs[1] += offset;
			}
			if(maxs[0] > limitMax[0])
			{
				// Example: limits 0..100 and window 80..120 give 60..100.
				double offset = maxs[0] - limitMax[0];
				maxs[0] = limitMax[0];
				mins[0] -= offset;
			}
			if(maxs[1] > limitMax[1])
			{
				double offset = maxs[1] - limitMax[1];
				maxs[1] = limitMax[1];
				mins[1] -= offset;
			}

			// A window wider than the limits can be pushed below the min by the max shift, e.g.
			// -10..130 becomes 0..120, then -20..100; here min X is pinned back to 0.
			if(mins[0] < limitMin[0])
			{
				mins[0] = limitMin[0];//dans le cas où le zoom est plus large que le global
			}

			// The window is shared, so a later model's limits can move it after earlier models
			// have already received their positions.
			model.setScrollPos(0, getMins()[0], getMaxs()[0]);
			model.setScrollPos(1, getMins()[1], getMaxs()[1]);
			model.fireTableStructureChanged();
		}
	}
	
	@Override
	public String getGroupName()
	{
		return source.getNameSrc() + TableModelSourceEx.CURSEUR_NAME + "_SCROLLING";
	}
	
	public void transformEnded()
	{
		// Clamping runs first, so the source receives the clamped bounds.
		updateModelScrolling();
		updateSourceValues();
	}
	
	private void updateSourceValues()
	{
		double[] srcMin = source.getIntervalZoom2DMins();
		double[] srcMax = source.getIntervalZoom2DMaxs();
		
		// With no stored bounds, new arrays sized to this interval are made; otherwise the
		// source's own arrays are filled before being passed back to its setters.
		if(srcMin == null)
		{
			srcMin = new double[getMinsLength()];
		}
		if(srcMax == null)
		{
			srcMax = new double[getMaxsLength()];
		}
		System.arraycopy(getMins(), 0, srcMin, 0, getMinsLength());
		System.arraycopy(getMaxs(), 0, srcMax, 0, getMaxsLength());
		
		try
		{
			source.setIntervalZoom2DMins(srcMin);
			source.setIntervalZoom2DMaxs(srcMax);
		}
		catch(PropertyVetoException pve)
		{
			// A veto is only printed; the window keeps the clamped values.
			pve.printStackTrace();
		}
	}

	@Override
	public double[] getMaxs()
	{
		return super.getMaxs();
	}

	@Override
	public double[] getMins()
	{
		return super.getMins();
	}

	/**
	 * permet de récupérer une action pour lancer le dialogue qui permet de
	 * définir les limites du zoom glissant
	 */
	public Action getZoomGlissantDefAction()
	{
		return action;
	}

	/** l'instance de l'action */
	ActionZoomGlissantDef action = new ActionZoomGlissantDef();

	/**
	 * action qui ouvre un dialogue de saisie pour entrer les limites du zoom
	 * glissant
	 */
	private class ActionZoomGlissantDef extends DAbstractAction
	{
		JTextField textOffsetX;
		JTextField textOffsetY;
		JTextField textSizeX;
		JTextField textSizeY;

		@Override
		protected void doActionPerformed(ActionEvent arg0)
		{
			// construction du dialogue
			M2mJPanel panelDialog = createDialog();
			// Only OK applies the typed values; Cancel leaves the window as it is.
			int apply = MJOptionPane.showConfirmDialog(null, panelDialog, res.getString("zoom_glissant_title"), JOptionPane.OK_CANCEL_OPTION);
			if(apply == JOptionPane.OK_OPTION)
			{
				applyParameters();
			}
		}

		private void applyParameters()
		{
			try
			{
				// All four fields are parsed before any bound is set, so one unreadable entry
				// leaves the window unchanged; max is offset plus size, e.g. offset 50 and size 20
				// give 50..70.
				DecimalFormat df = (DecimalFormat)NumberFormat.getInstance();
				double offsetX = df.parse(textOffsetX.getText()).doubleValue();
				double offsetY = df.parse(textOffsetY.getText()).doubleValue();
				double sizeX = df.parse(textSizeX.getText()).doubleValue();
				double sizeY = df.parse(textSizeY.getText()).doubleValue();
				ModelIntervalZoom2D.this.setMinsAt(offsetX, 0);
				ModelIntervalZoom2D.this.setMinsAt(offsetY, 1);
				ModelIntervalZoom2D.this.setMaxsAt(offsetX + sizeX, 0);
				ModelIntervalZoom2D.this.setMaxsAt(offsetY + sizeY, 1);
				ModelIntervalZoom2D.this.transformEnded();
			}
			catch(Exception e)
			{
			}
		}

		private M2mJPanel createDialog()
		{
			DecimalFormat df = (DecimalFormat)NumberFormat.getInstance();
			// Values are shown rounded to two decimals, so pressing OK on unchanged fields can
			// round the bounds.
			df.setMaximumFractionDigits(2);
			// Two columns: X fields on the left, Y fields on the right.
			M2mJPanel panelDialog = new M2mJPanel(new GridLayout(1, 2));
			Box box;
			M2mJPanel panText;
			/**
			 * ajout des limites
			 */
			box = Box.createVerticalBox();
			{
				panText = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				panText.add(new JLabel(res.getString("offsetX")));
				textOffsetX = new JTextField();
				textOffsetX.setColumns(7);
				// Offset is the current min and size the current max minus min, the inverse of
				// what applyParameters computes.
				textOffsetX.setText(df.format(ModelIntervalZoom2D.this.getMins(0)));
				panText.add(textOffsetX);
				panText.add(new JLabel("mm"));
				box.add(panText);
			}
			{
				panText = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				panText.add(new JLabel(res.getString("sizeX")));
				textSizeX = new JTextField();
				textSizeX.setColumns(7);
				textSizeX.setText(df.format(ModelIntervalZoom2D.this.getMaxs(0)
						- ModelIntervalZoom2D.this.getMins(0)));
				panText.add(textSizeX);
				panText.add(new JLabel("mm"));
				box.add(panText);
			}
			panelDialog.add(box);
			box = Box.createVerticalBox();
			{
				panText = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				panText.add(new JLabel(res.getString("offsetY")));
				textOffsetY = new JTextField();
				textOffsetY.setColumns(7);
				textOffsetY.setText(df.format(ModelIntervalZoom2D.this.getMins(1)));
				panText.add(textOffsetY);
				panText.add(new JLabel("mm"));
				box.add(panText);
			}
			{
				panText = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
				panText.add(new JLabel(res.getString("sizeY")));
				textSizeY = new JTextField();
				textSizeY.setColumns(7);
				textSizeY.setText(df.format(ModelIntervalZoom2D.this.getMaxs(1) - ModelIntervalZoom2D.this.getMins(1)));
				panText.add(textSizeY);
				panText.add(new JLabel("mm"));
				box.add(panText);
			}
			panelDialog.add(box);

			return panelDialog;
		}
	}

	public void ModelStartAcqui()
	{
		// Records where the window stood when the acquisition began.
		posDebutAcqui[0] = getMins(0);
		posDebutAcqui[1] = getMins(1);
		updateModelScrolling();
	}

	public void initAcqui(double[] mins)
	{
		// Moves the window so it starts at the given mins while keeping its size, e.g. window
		// 50..100 with mins 0 gives delta 50 and 0..50; mins needs at least as many entries as
		// this interval, and the models are not updated here.
		double[] myMin = getMins();
		double[] myMax = getMaxs();
		for(int i = 0; i < myMin.length; i++)
		{
			double delta = myMin[i] - mins[i];
			myMin[i] = mins[i];
			myMax[i] = myMax[i] - delta;
		}
	}
	
	public double[] getPosDebutAcqui()
	{
		// Returns the array itself, so callers see later ModelStartAcqui updates.
		return posDebutAcqui;
	}
	
	public void ModelEndAcqui()
	{
	}
}
