/*
 * Paints a vertical colour scale from a table model. Each pair of adjacent rows gives one band,
 * coloured from the first Color column. The model's last row is drawn first, at the top, or at the
 * bottom when traceInverse is set. paint stores the band height and row count in taille and
 * nbSeuil, and mouseMoved reads them to show, for the band under the pointer, the min and max
 * taken from column 0. Tooltips therefore only work after a paint with a model.
 */
package fr.callarex.acquisitionviewer;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.table.TableModel;

public class PaletteEditorLocal extends M2mJPanel implements MouseMotionListener
{
	static DresourceBundle res = DresourceBundle.getBundle(PaletteEditorLocal.class);

	/*
	 * attributs privés
	 */
	private TableModel tm = null;
	private int borderLeft = 0;
	private int borderRight = 0;
	private int borderTop = 20;
	private int borderBottom = 13;

	/**
	 * Band height in pixels; -1 means no model was painted, and mouseMoved then leaves the tooltip
	 * unchanged.
	 */
	private double taille = -1;
	private int nbSeuil = -1;
	private boolean traceInverse = false;

	/*
	 * méthodes
	 */
	public void paint(Graphics g)
	{
		Dimension d = getSize();

		if (tm == null)
		{
			g.setColor(Color.darkGray);
			int x = borderLeft;
			int y = borderTop;
			int w = d.width - borderRight - borderLeft;
			int h = d.height - borderTop - borderBottom;
			g.fillRect(x, y, w, h);
			taille = -1;
			return;
		}

		int x = borderLeft;
		int y0 = 0;
		int hauteurToDraw = 0;
		int w = d.width - borderRight - borderLeft;
		int h = d.height - borderTop - borderBottom;

		nbSeuil = tm.getRowCount();
		// n rows give n-1 bands; for example, a drawing height of 100 with 5 rows gives bands of
		// 25 pixels.
		taille = (double) h / (nbSeuil - 1);

		double offset = borderTop;
		double offsetPlus1 = borderTop + taille;

		if (traceInverse)
		{
			offset = d.height - borderBottom;
			offsetPlus1 = d.height - borderBottom - taille;
		}

		// Only the first column whose class is Color is drawn; the break after its loop skips the
		// remaining columns.
		for (int col = 0; col < tm.getColumnCount(); col++)
		{
			if (tm.getColumnClass(col) != Color.class)
				continue;

			for (int ligne = 1; ligne < nbSeuil; ligne++)
			{
				g.setColor(((Color) tm.getValueAt(tm.getRowCount() - ligne, col)));

				if (traceInverse)
				{
					y0 = (int) offsetPlus1;
					hauteurToDraw = (int) (offset - offsetPlus1);
				}
				else
				{
					y0 = (int) offset;
					hauteurToDraw = (int) (offsetPlus1 - offset);
				}

				g.fillRect(x, y0, w, hauteurToDraw);

				// The next band starts where the truncated previous one ended, while its far edge
				// is recomputed from the border so rounding does not build up. For example, with
				// borderTop 20 and taille 33.33 the bands run 20-53, 53-86 and 86-120.
				if (traceInverse)
				{
					offset = (int) offset - (int) (offset - offsetPlus1);
					offsetPlus1 = d.height - borderBottom - taille * (ligne + 1);
				}
				else
				{
					offset = (int) offset + (int) (offsetPlus1 - offset);
					offsetPlus1 = borderTop + taille * (ligne + 1);
				}
			}
			break;
		}
	}

	/*
	 * Constructeurs
	 */
	public PaletteEditorLocal(boolean tracePaletteALInverse)
	{
		traceInverse = tracePaletteALInverse;
		addMouseMotionListener(this);
	}

	/*
	 * Autres
	 */
	public void setModel(TableModel tm)
	{
		this.tm = tm;

		if (this.tm == null)
		{
			setPreferredSize(new Dimension(0, 0));
		}
		else
		{
			setPreferredSize(new Dimension(15, 10));
		}
		repaint();
	}

	public void setBorderLeft(int b)
	{
		borderLeft = b;
	}

	public void setBorderRight(int b)
	{
		borderRight = b;
	}

	public void setBorderTop(int b)
	{
		borderTop = b;
	}

	public void setBorderBottom(int b)
	{
		borderBottom = b;
	}

	public void mouseDragged(MouseEvent me)
	{
		;
	}

	public void mouseMoved(MouseEvent me)
	{
		int x = me.getX();
		int y = me.getY();
		final Dimension d = getSize();

		if (x < borderLeft || x > (d.width - borderRight) || y < borderTop || y > (d.height - borderBottom))
		{
			setToolTipText(res.getString("Dplacer_la_souris_sur"));
			return;
		}

		if (taille < 0)
			return;

		// Band edges here are rounded and accumulated, and counted from the top; with traceInverse,
		// y is first mirrored so that bands are counted from the bottom as they were drawn.
		if (traceInverse)
			y = d.height - borderBottom - y + borderTop;
		// Bands are stepped by taille rounded to the nearest pixel. With taille 25 and borderTop
		// 20 the edges are 45, 70 and 95, so y=50 falls in the second band, whose tooltip shows
		// row n-2 as max and row n-3 as min.
		int offset = borderTop + (int) (taille + 0.5);
		for (int ligne = 1; ligne < nbSeuil; ligne++)
		{
			if (y < offset)
			{
				String max = tm.getValueAt(tm.getRowCount() - ligne, 0).toString();
				String min = tm.getValueAt(tm.getRowCount() - 1 - ligne, 0).toString();
				setToolTipText("min=" + min + ", max=" + max);
				break;
			}
			offset += (int) (taille + 0.5);
		}
	}
}
