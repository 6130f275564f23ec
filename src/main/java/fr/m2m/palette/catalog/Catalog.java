package fr.m2m.palette.catalog;

import fr.m2m.palette.Palette;
import fr.m2m.palette.extended.PaletteEx;
import fr.m2m.palette.factory.PaletteBuilder;
import fr.m2m.palette.graphic.editor.Editor;
import fr.m2m.palette.tools.PaletteOptions;
import fr.m2m.palette.transformer.DataProcessingParameters;
import fr.m2m.palette.transformer.ITransformer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * Catalogue de palette un catalogue.
 * Un catalogue contient une liste de palettes. 
 * Le catalogue fournit une méthode de distribution et de sauvegarde des palettes.
 *
 */
public class Catalog{
    
    /*----------------------
     * Attributs
     ---------------------*/
    
    /**
     * ensemble des palettes
     */
    private final ArrayList<Palette> palettes = new ArrayList<Palette>();
    
    /**
     * Instance unique
     */
    private static Catalog instance;
    
    /*----------------------
     * Accesseurs
     ---------------------*/
    
    /**
     * Accesseur en lecture à l'attribut "palettes"
     * @return palettes
     */
    public ArrayList<Palette> getPalettes() {
        return palettes;
    }
    

    /*----------------------
     * Méthodes
     ---------------------*/
    
    /**
     * Retourne l'instance unique du catalogue
     * @return instance unique
     */
    public static Catalog getInstance() {
        if(instance == null) {
            instance = new Catalog();
        }
        return instance;
    }
    
    /**
     * Retourne la première palette portant le nom passé en paramètre
     * @param name Nom de la palette recherchée
     * @return Palette de nom name
     */
    public Palette getPaletteByName(final String name) {
        for(Palette pal : palettes) {
            if(pal.getName().equals(name)) {
                return pal;
            }
        }
        return null;
    }
    
    /**
     * Construit et retourne un menu contextuel sportant les différentes palettes
     * @return menu des palettes
     */
    public JPopupMenu getMenu() {
        JPopupMenu menu = new JPopupMenu();
        for(final Palette palette : palettes) {
            JMenuItem menuItem = new JMenuItem();
            menuItem.setText(palette.getName());
            menuItem.setIcon(Catalog.createIcon(palette));
            menuItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    ((Editor)menu.getInvoker()).getPalette().setEqualTo(palette);
                    palette.reseted();
                    palette.changedExternal();
                    ((Editor)menu.getInvoker()).validate();
                    ((Editor)menu.getInvoker()).pack();
                }});
            menu.add(menuItem);
        }
        
        return menu;
    }
    
    /**
     * Créé et retourne une icône décrivant la palette passée en paramètre
     * @param palette Palette dont on veut une icône
     * @return Icône
     */
    public static Icon createIcon(Palette palette) {
        if(palette == null) {
            return null;
        }
        
        int WIDTH = 32;
        int HEIGHT = 32;
        
        BufferedImage image = null;
        DataProcessingParameters datas = new DataProcessingParameters();
        ITransformer transformer = palette.createTransformer(datas.datas);
        if(image == null) {
            image =  new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        }
        datas.coeff = WIDTH;
        datas.RangeMin = palette.getDynamicMin();
        datas.RangeMax = palette.getDynamicMax();
        Graphics graphics = image.getGraphics();
        for(float y = 0 ; y < HEIGHT ; y+=1.0f)
        {
            datas.datas = datas.RangeMin + (y/HEIGHT) * (datas.RangeMax - datas.RangeMin);
            graphics.setColor(new Color(transformer.transformDatas(datas, null)[0]));
            graphics.drawLine(0, Math.round(y),WIDTH-1,Math.round(y));
        }
        graphics.setColor(Color.black);
        graphics.drawRect(0, 0,WIDTH-1,HEIGHT-1);
        Icon icon = new ImageIcon(image);
        return icon;
    }
    
    
    /*----------------------
     * Méthodes statiques
     ---------------------*/
    
    /**
     * Sauvegarde la palette dans un fichier dont le chemin est indiqué
     * @param path chemin du fichier de sauvegarde
     * @param palette Palette à sauvegarder
     * @throws JAXBException
     * @throws IOException
     */
    public static void Save(String path, Palette palette) throws JAXBException,IOException
    {
        if(!path.endsWith(".bin") && !path.endsWith(".xml"))
        {
            path += PaletteOptions.getDefaultExt();
        }
        
        FileOutputStream stream = new FileOutputStream(path);
        
        if(path.endsWith(".xml"))
        {
            JAXBContext jaxb = JAXBContext.newInstance(fr.m2m.palette.extended.PaletteEx.class);
            Marshaller xmlConverter = jaxb.createMarshaller();
            xmlConverter.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            xmlConverter.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            xmlConverter.marshal(palette, stream);
        }        
        if(path.endsWith(".bin"))
        {
            ObjectOutputStream objectStream = new ObjectOutputStream(stream);
            objectStream.writeObject(palette);
            objectStream.flush();  
            objectStream.close();
        }
        stream.close();   
    }
    
    /**
     * Charge une palette dans le fichier indiqué
     * @param path Chemin du fichier
     * @return Palette chargée
     * @throws IOException
     * @throws JAXBException
     */
    public static Palette Open(String path) throws IOException,JAXBException
    {
        FileInputStream stream = new FileInputStream(path);
        PaletteEx palette = null;
        try
        {
            if(path.endsWith(".xml"))
            {
                JAXBContext jaxb = JAXBContext.newInstance(fr.m2m.palette.extended.PaletteEx.class);
            	
                Unmarshaller xmlConverter = jaxb.createUnmarshaller();

                InputStream is = new FileInputStream (new File(path));
                InputStreamReader isw = new InputStreamReader (is, "UTF-8");
                palette = (PaletteEx)xmlConverter.unmarshal(isw);
                isw.close();
            }
            if(path.endsWith(".bin"))
            {
                ObjectInputStream objectStream = new ObjectInputStream(stream) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if(!isPaletteContentClass(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Classe non autorisée dans une palette");
                        }
                        return super.resolveClass(desc);
                    }

                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                        throw new InvalidClassException("Proxy", "Classe non autorisée dans une palette");
                    }
                };
                palette = (PaletteEx)objectStream.readObject();
                objectStream.close();
            }
        }
        catch(java.lang.ClassNotFoundException e)
        {
            palette = (PaletteEx)PaletteBuilder.extendedBuilder.Build();
        }        
        stream.close();
        return palette;
    }
    
    /**
     * Indique si une classe peut figurer dans une palette binaire
     * @param className Nom de la classe
     * @return vrai si la classe est acceptée
     */
    public static boolean isPaletteContentClass(String className)
    {
        String name = className;
        while(name.startsWith("["))
        {
            name = name.substring(1);
        }
        if(name.length() == 1)
        {
            return true;
        }
        if(name.startsWith("L") && name.endsWith(";"))
        {
            name = name.substring(1, name.length() - 1);
        }
        return name.startsWith("fr.m2m.palette.")
            || name.startsWith("java.lang.")
            || name.startsWith("java.util.")
            || name.startsWith("java.awt.")
            || name.startsWith("javax.swing.event.");
    }
    
    /**
     * Charge toutes les palettes présentes dans le dossier dont le chemin est indiqué
     * @param path Chemin du dossier
     * @return Liste des palettes chargées
     */
    public static ArrayList<Palette> openPath(String path)
    {
        File file = new File(path);
        if(file.isDirectory() == false)
        {
            throw new IllegalArgumentException();
        }
        
        ArrayList<Palette> res = new ArrayList<Palette>();
        
        for(String child : file.list())
        {
            try {
                Palette palette = Open(path + File.separator + child);
                if(palette != null)
                {
                    res.add(palette);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JAXBException e) {
                e.printStackTrace();
            }
        }
        return res;
    }
}
