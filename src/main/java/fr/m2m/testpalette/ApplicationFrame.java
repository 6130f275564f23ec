/*
 * Shows two palette editors side by side, each next to a 700×700 picture of the same generated
 * saddle-shaped grid of 16-bit values coloured through that editor's palette; the second grid also
 * has zeros scattered into it at random cells. Two palettes are built and wrapped in entries added
 * to the Net singleton, and two more fresh palettes go into the Catalog singleton. Each grid is
 * turned into a pixel buffer by its own palette's transformer. That buffer is pushed into its
 * PictureBox again whenever the palette fires a change event or the frame is resized.
 */
package fr.m2m.testpalette;

import fr.m2m.palette.Palette;
import fr.m2m.palette.catalog.Catalog;
import fr.m2m.palette.factory.PaletteBuilder;
import fr.m2m.palette.graphic.ExtendedRenderer;
import fr.m2m.palette.graphic.PaletteRenderer;
import fr.m2m.palette.graphic.PopupMenu;
import fr.m2m.palette.tools.net.Net;
import fr.m2m.palette.tools.net.NetItem;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class ApplicationFrame extends JFrame {

	private static final long serialVersionUID = 4475171623435179973L;

	private Palette palette;
	
	private Palette palette2;
	
    private PictureBox image;
        private PictureBox image2;

    private final DataProcessingParameters transformerDatas = new DataProcessingParameters();
    private final DataProcessingParameters transformerDatas2 = new DataProcessingParameters();
    
    public ApplicationFrame() {
        // The look-and-feel is set before build() so the components created there use it; if the
        // class cannot be loaded, the stack trace is printed and the default look-and-feel stays.
        try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        build();
    }
    
	private void build()
	{	
		this.palette = PaletteBuilder.extendedBuilder.Build();
		
		this.palette2 = PaletteBuilder.extendedBuilder.Build();

		// Each entry exposes one palette with a colour and caption; selection is not tracked, so
		// setSelected does nothing and isSelected always reports false.
		Net.getInstance().getItems().add(new NetItem(){

			@Override
			public Palette[] getPalettes() {
				return new Palette[] { palette };
			}

			@Override
			public Color getColor() {
				return Color.white;
			}

			@Override
			public String getCaption() {
				return "Palette 1";
			}

			@Override
			public void setSelected(boolean b) {
			}

			@Override
			public boolean isSelected() {
				return false;
			}
		});
		
		Net.getInstance().getItems().add(new NetItem(){

			@Override
			public Palette[] getPalettes() {
				return new Palette[] { palette2 };
			}

			@Override
			public Color getColor() {
				return Color.red;
			}

			@Override
			public String getCaption() {
				return "Palette 2";
			}

			@Override
			public void setSelected(boolean b) {
			}

			@Override
			public boolean isSelected() {
				return false;
			}
		});
		
		setLayout(new GridBagLayout());

        // One constraints object is reused for every add call; GridBagLayout copies the
        // constraints when a component is added, so changing c afterwards does not affect
        // components already placed.
        final GridBagConstraints c = new GridBagConstraints();

		setTitle("Test Palette");
		setSize(1280, 860);
		setLocationRelativeTo(null);
		setResizable(true);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
        
		// These two catalog palettes are separate new instances, not palette or palette2.
		Catalog.getInstance().getPalettes().add(
				PaletteBuilder.baseBuilder.Build());
		
		Catalog.getInstance().getPalettes().add(
				PaletteBuilder.extendedBuilder.Build());
		
        final PaletteRenderer renderer = new PaletteRenderer(new ExtendedRenderer(palette), true);
        final PaletteRenderer renderer2 = new PaletteRenderer(new ExtendedRenderer(palette2), false);
        
        renderer.setPopupMenu(new PopupMenu(renderer));
        renderer2.setPopupMenu(new PopupMenu(renderer2));
        
        image = new PictureBox(new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB));
        image.setPreferredSize(new Dimension(700,700));
        
        image2 = new PictureBox(new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB));
        image2.setPreferredSize(new Dimension(700,700));

        // Lays out one row of four cells: renderer, image, renderer2, image2. The renderers fill
        // their cells, while the pictures keep their 700×700 preferred size. weightx is 0.5 for
        // column 0 and stays 0.45 for columns 1 to 3 because it is never reset.
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.gridy = 0;
        c.weightx = 0.5;
        c.weighty = 1;
        c.anchor = GridBagConstraints.CENTER;
        add(renderer, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 1;
        c.weightx = 0.45;
        c.anchor = GridBagConstraints.LINE_END;
        add(image, c);
        
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 2;
        add(renderer2, c);

        c.fill = GridBagConstraints.NONE;
        c.gridx = 3;
        add(image2, c);
        
        // Both grids come from the same generator; datas2 then gets 1000 random draws set to 0,
        // and a draw may hit a cell already chosen.
        final int[][] datas = DataGenerator.getLinearDatas2(700, 700);
        final int[][] datas2 = DataGenerator.getLinearDatas2(700, 700);
        DataGenerator.putParticularValues(datas2, new double[] {0d}, 1000);

        this.transformerDatas.datas = datas;
        this.transformerDatas.coeff = 64;
        this.transformerDatas.RangeMin = palette.getDynamicMin();
        this.transformerDatas.RangeMax = palette.getDynamicMax();
        
        this.transformerDatas2.datas = datas2;
        this.transformerDatas2.coeff = 64;
        this.transformerDatas2.RangeMin = palette.getDynamicMin();
        this.transformerDatas2.RangeMax = palette.getDynamicMax();
        
        // These transformers are built once and captured by the change listeners below, while the
        // resize handler builds new ones on each call.
        final ITransformer transformer = palette.createTransformer(transformerDatas.datas);        
        final ITransformer transformer2 = palette2.createTransformer(transformerDatas2.datas);
        
        palette.addPaletteChangeListener(new Palette.PaletteChangeListener(){

			@Override
			public void paletteChanged(Palette.PaletteChangeEvent e) {
				// setIndexedBuffer sets the picture's refresh flag, so the next paint copies this
				// buffer into the image.
				image.setIndexedBuffer(transformer.transformDatas(transformerDatas, null));
				image.repaint();
			}

        });

        palette2.addPaletteChangeListener(new Palette.PaletteChangeListener(){

			@Override
			public void paletteChanged(Palette.PaletteChangeEvent e) {
				image2.setIndexedBuffer(transformer2.transformDatas(transformerDatas2, null));
				image2.repaint();
			}

        });
		
		this.addComponentListener(new ComponentAdapter(){
			@Override
			public void componentResized(final ComponentEvent evt) 
			{
				// On a resize, both pictures are rebuilt from fresh transformers of their palettes
				// and repainted.
				ITransformer transformer = palette.createTransformer(transformerDatas.datas);
				
				image.setIndexedBuffer(transformer.transformDatas(transformerDatas, null));
				
				image.repaint();
				
				ITransformer transformer2 = palette2.createTransformer(transformerDatas2.datas);
				
				image2.setIndexedBuffer(transformer2.transformDatas(transformerDatas2, null));
				
				image2.repaint();
			}
		});
	}

    
}
