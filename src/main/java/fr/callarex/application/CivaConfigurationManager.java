/*
 * Manages the temporary simulation files in the M2k temp directory, keyed by a setting index (Reg)
 * and a burst index (Raf). Each set is named fileTmpCs_Reg<r>_Raf<b>: an .xml file, optionally
 * .xcs, .traj and .xml_lc.dat companions or a _laws directory, and a CAD file CAO_File_Raf<b>.brep
 * keyed by burst alone. sauverFichierCsTmp writes the current VueDynamique model into a temp set,
 * and the load methods read a temp xml back into VueDynamique. copyFichierCsTmpToFile copies a
 * temp set into a "<name>_files" directory beside a saved xml, and copyFichierCsToTmp copies it
 * back. The single shared instance records the last loaded setting and burst in numRegCharger and
 * numRafCharger; the delete and rename methods set these to -1 when they touch the matching files.
 */
package fr.callarex.application;

import fr.pelnenia.csservices.piece.internal.PieceServices;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.Application;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.xml.XMLModifier;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class CivaConfigurationManager 
{
	/**
	 * Created on the first getInstance call and then returned to every caller, so the loaded
	 * indices and the loading flag are shared state.
	 */
	static private CivaConfigurationManager singleton = null;
	/**
	 * Prefix of every temp xml, companion file and _laws directory name. getFileCsTmpFilter and
	 * the full cleanup in supprimerFichierCsTmp match on it.
	 */
	private static final String nameFileCsTmp = "fileTmpCs";
	/**
	 * Prefix of the temp CAD file. Its name carries only the burst, e.g. CAO_File_Raf3.brep, so
	 * the settings that share burst 3 also share that one file.
	 */
	private static final String nameFileCAO = "CAO_File";
	
	// Indique le numero de la rafale qui est actuellement charger dans la vue dynamique
	private int numRafCharger;
	
	/**
	 * Setting index paired with numRafCharger. The delete and rename methods set it to -1 when it
	 * matches the setting they touch.
	 */
	private int numRegCharger; 
	
	/**
	 * Private so that instances can only be obtained through getInstance.
	 */
	private CivaConfigurationManager()
	{
		
	}
	
	static public CivaConfigurationManager getInstance()
	{
		if (singleton == null)
			singleton = new CivaConfigurationManager();
		return singleton;
	}

	//indiceReg = numeroRegalge 
	public boolean chargerFichierCsTmp(int indiceReg,int indiceRafTmp, boolean majscene)
	{
		// Builds the temp xml path, e.g. indiceReg=1, indiceRafTmp=2 gives
		// <tmp>\fileTmpCs_Reg1_Raf2.xml. Returns false if that file is absent or the application
		// is not an M2k.
		boolean charge = false;
		Application application = ApplicationServeur.getApplication();
		if((application != null) && (application instanceof M2k))
		{					
			M2k m = (M2k)application;		
			String tmpDir = m.getTmpDir();	
            String xmlFileTmp = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafTmp+".xml";
            DFile df = new DFile(xmlFileTmp);
            if (!df.exists())
            	return charge;
            // When the NoCea option is defined the view is not loaded, but the indices are still
            // recorded and true is returned, so callers treat the file as loaded.
            if (!M2k.isOptionNoCeaDefined())
            {
	            // getChargementEncours reports true only between these two assignments, while
	            // VueDynamique reads the file.
	            chargementEncours=true;
	            VueDynamique.chargerFichier(xmlFileTmp,majscene);
	            chargementEncours=false;
            }
            // The indices are recorded only after a successful path check, so
            // chargerFichierIfNecessary can later skip reloading the same burst.
            numRafCharger = indiceRafTmp;
            numRegCharger = indiceReg;
            charge = true;
		}
		return charge;		
	}
	
	/**
	 * Checks only the .xml file. Companion files and the _laws directory are not examined.
	 */
	public boolean isFichierCsOnTmp(int indiceReg,int indiceRaf)
	{
		Application application = ApplicationServeur.getApplication();
		if((application != null) && (application instanceof M2k))
		{					
			M2k m = (M2k)application;		
			String tmpDir = m.getTmpDir();
	        String xmlFileTmp = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRaf+".xml";
	        DFile tmp = new DFile(xmlFileTmp);		        
	        return tmp.exists();		        
		}
		return false;		
	}
	
	//indicereg = numreglage
	public void copyFichierCsTmpToFile(String xmlFile, int indiceReg,int indiceRaf, double tofdPCS) throws AppliException, IOException
	{
		// Example: xmlFile C:\data\plan.xml with reg 1 and raf 2 creates C:\data\plan_files and
		// copies the temp xml to C:\data\plan_files\plan_Reg1_Raf2.xml. With reg 0 and raf 0 the
		// copy is plan.xml.
		Application application = ApplicationServeur.getApplication();
		if((application != null) && (application instanceof M2k))
		{					
			M2k m = (M2k)application;		
			String tmpDir = m.getTmpDir();
	        String xmlFileTmp = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRaf+".xml";
	        DFile tmp = new DFile(xmlFileTmp);
	        // If no temp xml exists, nothing is copied and no _files directory is created.
	        if (!tmp.exists())
	        	return;
	        
        	DFile df = new DFile(xmlFile);
        	
        	//Création d'un répertoire où l'on va sauvegarder la simulation des fichiers
        	//le nom du répertoire est identique a celui du fichier xml avec l'extention _files
	        String sAvant = df.getParent();
	        String sNameSeul=DFile.getNameWithoutExtension(xmlFile);
	        String nameDirectory = sAvant+"\\"+sNameSeul+"_files";
	        File fd = new DFile(nameDirectory);
	        // An existing directory is reused. Creation is attempted only when it is missing, and
	        // a failed mkdir raises AppliException before any copy.
	        if(!fd.isDirectory() && !fd.mkdir())
	        {
	        	String sMessage = "Erreur de création du répertoire de sauvegarde simulation des fichiers: " + nameDirectory;
				throw new AppliException(sMessage);
	        }
	        
	        String m2kConfigNameRoot=null;
	        // Setting 0 with burst 0 keeps the bare name, which is the same name
	        // copyFichierCsToTmp looks for when it reads the pair back.
	        if((indiceReg == 0) && (indiceRaf==0))	        
	        	m2kConfigNameRoot=sNameSeul;
	        else
	        	m2kConfigNameRoot=sNameSeul+"_Reg"+indiceReg+"_Raf"+indiceRaf;
	          
	        // xmlFile now points at the copy, so the PCS edit and the companion copies below act
	        // on the saved file, not on the caller's path.
	        xmlFile = nameDirectory+"\\"+m2kConfigNameRoot+".xml";
	        tmp.copyTo(xmlFile);
	        
	        
	        //traitement du fichier cao
            String caoTmp = tmpDir+"\\"+nameFileCAO+"_Raf"+indiceRaf+".brep";
            tmp = new DFile(caoTmp);
            if (tmp.exists())
            {
            	String nameFileCAOFull=null;
            	if((indiceReg == 0) && (indiceRaf==0))        
                	nameFileCAOFull=nameFileCAO;
                else
                	nameFileCAOFull=nameFileCAO+"_Raf"+indiceRaf;
                tmp.copyTo(nameDirectory+"\\"+nameFileCAOFull+".brep");	            
            }
            
            // Only a positive tofdPCS is written, as the PCS value under LiaisonSouple in the
            // copied xml. Any exception is printed and the rest of the copy still runs.
            if (tofdPCS>0)
            {
	            try
				{     	 		     	 
	     	 		XMLModifier modifier=new XMLModifier();
	     	 		modifier.setFileName(xmlFile);
	     	 		modifier.modifyElementDouble("LiaisonSouple", "PCS", tofdPCS);
				}
		     	catch (Exception exc)
		     	{
		     		exc.printStackTrace();
		     	}
            }

            //les fichiers civa	          	            
            String dirCiva="\\fileTmpCs_Reg"+indiceReg+"_Raf"+indiceRaf+"_laws";
            // Source directory, e.g. <tmp>\fileTmpCs_Reg1_Raf2_laws. The destination laws
            // directory is deleted first so files from an earlier save do not remain.
            MFile fileCivaTmp =new MFile(tmpDir+dirCiva);
        	String destDir = nameDirectory+"\\"+m2kConfigNameRoot+"_laws\\";             	  
           	MFile dest=new MFile(destDir); 
           	if (dest.exists())
				dest.deleteDir();
	        
	        // listFiles gives null when the temp laws directory does not exist, and then the
	        // companion-file branch runs instead. The two branches are exclusive.
	        File[] tabFile = fileCivaTmp.listFiles();
		    if (tabFile != null)
			{		    
				dest.mkdir();
			    for(File file : tabFile)
			    {
			    	String path = file.getPath();
					// The suffix is taken from the last underscore of the full path. Example:
					// ...\fileTmpCs_Reg1_Raf2_laws\fileTmpCs_Reg1_Raf2_L1.dat keeps "_L1.dat" and
					// becomes plan_Reg1_Raf2_L1.dat.
					int indexPostfix=path.lastIndexOf("_");
					MFile source =new MFile(file); 
					String destPath = m2kConfigNameRoot+path.substring(indexPostfix);
					dest=new MFile(destDir+destPath); 
				       
				    // The progress listener is empty. An IOException from xcopy is not caught here
				    // and propagates to the caller.
				    MFile.xcopy(dest,source,new MFile.ListenerWorkOnFiles()
				    {
						public void workProgress(MFile.WorkOnFiles work)
						{
						}					    
				    });					    			    				    				    
			    }
			}
			else
			{
				//les fichiers xcs
		        tmp = new DFile(DFile.addExtension(xmlFileTmp, "xcs"));
		        // Each companion file is copied only if it exists, and a missing one is skipped
		        // without error.
		        if (tmp.exists())
		        {
		            xmlFile = DFile.addExtension(xmlFile, "xcs");
		            tmp.copyTo(xmlFile);
		        }
		            
		        tmp = new DFile(DFile.addExtension(xmlFileTmp, "traj"));	        
		        if (tmp.exists())
		        {
		            xmlFile = DFile.addExtension(xmlFile, "traj");
		            tmp.copyTo(xmlFile);	            
		        }
		       	           
				tmp = new DFile(DFile.addExtension(xmlFileTmp, ".xml_lc.dat"));	        
				if (tmp.exists())
				{
				    xmlFile = DFile.addExtension(xmlFile, ".xml_lc.dat");
				    tmp.copyTo(xmlFile);
				}
		        
		        tmp = new DFile(DFile.addExtension(xmlFileTmp, ".xml_lc.dat"));	        
		        if (tmp.exists())
		        {
		            xmlFile = DFile.addExtension(xmlFile, ".xml_lc.dat");
		            tmp.copyTo(xmlFile);	            
		        }
			}
	                               				            	            
		} 		        
   	}
	
	//Retourne le filtre des fichiers temporaires d'un reglage
	public FilenameFilter getFileCsTmpFilter(int regIndex)
	{
		// Matches only the xml files of one setting, not the .xcs, .traj, .xml_lc.dat or _laws
		// entries. Matching is by prefix, so regIndex 1 also accepts fileTmpCs_Reg12_Raf0.xml.
		FilenameFilter f=new FilenameFilter() 
		{               
            public boolean accept(File file,String s)
            {
            	if (s.startsWith(nameFileCsTmp+"_Reg"+regIndex) && s.endsWith(".xml"))
                	return true;
                else
                    return false;
            }
        }; 
		return f;
	}
	
	//Retourne la liste des fichier temporaires
	public File[] getListFileCsTmp()
	{
		// Returns null when the application is not an M2k or when listFiles fails on the temp
		// directory.
		Application application = ApplicationServeur.getApplication();
		if((application != null) && (application instanceof M2k))
		{					
			M2k m = (M2k)application;
			
			//Recherche du jeu de reglage actif
			ReglagesUs[] r=((M2kIhmEx)m.getRoot()).getM2kData().getConfigurationDeControle().getReglagesUs();
			// The first setting flagged active wins. If none is active, setting 0 is used.
			int regIndex=0;
			for (int i=0;i<r.length;i++)
			{
				if (r[i].getActif())
				{
					regIndex=i;
					break;
				}
			}
			String tmpDir = m.getTmpDir();
			File f = new File(tmpDir);
			return f.listFiles(getFileCsTmpFilter(regIndex));
		}
		return null;
	}
	
	// Un indice à -1 supprime tous les fichiers temporaires
	public void supprimerFichierCsTmp(int indiceReg, int indiceRaf)
	{
		
		// An index of -1 selects the full cleanup. Otherwise only the files of the given pair are
		// removed.
		Application application = ApplicationServeur.getApplication();
		if((application != null) && (application instanceof M2k))
		{					
			M2k m = (M2k)application;				
			String tmpDir = m.getTmpDir();	
			
			if(indiceReg==-1 || indiceRaf==-1)
			{
				// Deletes every plain file in the temp directory whose name starts with fileTmpCs.
				// Directories such as the _laws ones are skipped, and CAO_File files do not match
				// the prefix.
				DFile d = new DFile(tmpDir);
				File[] list = d.listFiles();
				if(list!=null)
				{
					for(int i=0; i<list.length; i++)
					{
						if(!list[i].isDirectory())
						{
							String s = list[i].getName();
							if(s.startsWith(nameFileCsTmp))
							{
								list[i].delete();
							}
						}
					}
				}
			}
			else if(indiceReg != -1 || indiceRaf != -1)
			{
				// The xml is deleted without an existence check, but each companion file is
				// checked first.
				String xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRaf+".xml";
                DFile d = new DFile(xmlFileFullPath);
                d.delete();  
                // The CAD file is keyed by burst only, so this also removes the CAD file used by
                // the other settings for the same burst.
                xmlFileFullPath = tmpDir+"\\"+nameFileCAO+"_Raf"+indiceRaf+".brep";
                d = new DFile(xmlFileFullPath);
                if (d.exists())
                {
                    d.delete();
                }
                xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRaf+".xcs";
                d = new DFile(xmlFileFullPath);
                if (d.exists())
                {
                    d.delete();
                }
                xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRaf+".traj";
                d = new DFile(xmlFileFullPath);
                if (d.exists())
                {
                    d.delete();
                }
                xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRaf+".xml_lc.dat";
                d = new DFile(xmlFileFullPath);
                if (d.exists())
                {
                    d.delete();
                }	            	        	
			}
		}	
		// This runs even when the application is not an M2k. Each index is compared separately, so
		// deleting (1,2) clears numRafCharger whenever burst 2 of any setting was loaded.
		if (numRafCharger==indiceRaf)
			numRafCharger=-1;
		if (numRegCharger==indiceReg)
			numRegCharger=-1;		
	}
	
	/**
	 * Moves the temp files of setting indiceReglageSrc to setting indiceReglageDes, burst by
	 * burst. Bursts without a source xml are skipped.
	 */
	public void renomerFichierCsTmp(int indiceReglageSrc, int indiceReglageDes)
	{
		Application application = ApplicationServeur.getApplication();
		if((application != null) && (application instanceof M2k))
		{					
			M2k m = (M2k)application;		
			String tmpDir = m.getTmpDir();	
			
			if(indiceReglageSrc==-1 || indiceReglageDes==-1)
				return;
        	// Only bursts 0 to 39 are examined.
        	for (int numRaf=0;numRaf<40;numRaf++)	            	        	
        	{
        		String xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageSrc+"_Raf"+numRaf+".xml";
        		DFile dsrc = new DFile(xmlFileFullPath);
        		if (dsrc.exists())
        		{
        			xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageDes+"_Raf"+numRaf+".xml";
                    DFile ddes = new DFile(xmlFileFullPath);                    
                    if (ddes.exists())                    
                        ddes.delete();                   
                    // Any existing destination xml is deleted first, then the source is renamed
                    // onto it.
                    dsrc.renameTo(ddes);
                    
                    String dirSrc=tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageSrc+"_Raf"+numRaf+"_laws";
                    MFile fileCivaSrc =new MFile(dirSrc);                                    	            
                    String destDir = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageDes+"_Raf"+numRaf+"_laws\\";                                 	  
                    MFile fileCivaDest=new MFile(destDir);
                    if (fileCivaDest.exists())
                    {
                    	// Files in an existing destination laws directory are deleted one by one,
                    	// and the directory itself is kept.
                    	File[] tabFile = fileCivaDest.listFiles();
                		if (tabFile!=null)
                		{
                			for (int i=0;i<tabFile.length;i++)
                			{
                				tabFile[i].delete();
                			}
                		}
                    }
                    // The law files are copied, not moved, so the source laws directory stays in
                    // place after the rename.
                    File[] tabFile = fileCivaSrc.listFiles();
            	    if (tabFile != null)
        			{		    
        				MFile dest=new MFile(destDir);
        				if(!dest.exists())
        				dest.mkdir();
        			    for(File file : tabFile)
        			    {
        			    	String path = file.getPath();            
        					int indexPostfix=path.lastIndexOf("_");
        					MFile source =new MFile(file);
        					// The name is rebuilt for the destination setting. Example: src 0, des
        					// 1, burst 3, file ..._L1.dat becomes
        					// <tmp>\fileTmpCs_Reg1_Raf3_laws\fileTmpCs_Reg1_Raf3_L1.dat.
        					String destPath = destDir+"fileTmpCs"+"_Reg"+indiceReglageDes+"_Raf"+numRaf+path.substring(indexPostfix);
        					dest=new MFile(destPath);
        				    try
        				    {
								MFile.xcopy(dest,source,new MFile.ListenerWorkOnFiles()
								{
									public void workProgress(MFile.WorkOnFiles work)
									{
									}					    
							    });
        				    }
        				    catch (IOException ioe)
							{
        				    	// A failed copy is printed and the loop continues with the next
        				    	// file.
        				    	ioe.printStackTrace();
							}					    			    				    				    
        			    }
        			}
                    else
            	    {
    	                //les fichiers xcs
    			        DFile dsrc2;
						// Without source law files, each companion file is renamed to the
						// destination setting, and an existing destination file is deleted first.
						dsrc2 = new DFile(tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageSrc+"_Raf"+numRaf+".xcs");
    				   	if (dsrc2.exists())
    				   	{
    				   		xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageDes+"_Raf"+numRaf+".xcs";
    				   	    DFile d3 = new DFile(xmlFileFullPath);
    				   	    if (d3.exists())
    				   	    {
    				   	    	d3.delete();
    				   	    }
    				   	    dsrc2.renameTo(d3);
    				   	}
    				        
    				   	dsrc2 = new DFile(tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageSrc+"_Raf"+numRaf+".traj");
    				   	if (dsrc2.exists())
    				   	{
    				   		xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageDes+"_Raf"+numRaf+".traj";
       				   	    DFile ddes2 = new DFile(xmlFileFullPath);	       				   	    
       				   	    if (ddes2.exists())
       				   	    {
       				   	    	ddes2.delete();
       				   	    }	       				   	    
       				   	    dsrc2.renameTo(ddes2);
    				   	}
    				   	
    					dsrc2 = new DFile(tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageSrc+"_Raf"+numRaf+".xml_lc.dat");
    				   	if (dsrc2.exists())
    				   	{
    				   		xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReglageDes+"_Raf"+numRaf+".xml_lc.dat";
        				    DFile ddes2 = new DFile(xmlFileFullPath);
        				    if (ddes2.exists())
        				    {
        				    	ddes2.delete();
        				    }	        				    
        				    dsrc2.renameTo(ddes2);
    				   	}           			
            	    }
        			
        			// On enlève le nom de la rafale qu'on a renommer précédemment
        			if (numRafCharger==numRaf)
        				numRafCharger=-1;
        			// numRafCharger is cleared when it equals the burst just renamed, and
        			// numRegCharger when it equals the destination setting.
        			if (numRegCharger==indiceReglageDes)
        		    	numRegCharger=-1;  
        		   		
        		}
        	}	
		}					
	}
	
	public String sauverFichierCsTmp(int indiceReg,int indiceRaf)
	{		           
		String xmlFileFullPath=null;
		Application application = ApplicationServeur.getApplication();
		// Returns null without saving when the NoCea option is defined or the application is not
		// an M2k. Otherwise it returns the xml path written.
		if((!M2k.isOptionNoCeaDefined()) && (application != null) &&  (application instanceof M2k))
		{					
			M2k m = (M2k)application;	
			String tmpDir = m.getTmpDir();
	        xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRaf+".xml";
	        VueDynamique.sauverFichier(xmlFileFullPath);
	        // The CAD export runs only for geometry types 6 and 7, and uses the piece of the
	        // current VueDynamique model.
	        if ((VueDynamique.getModelUs().getChampsonsEx().getPiece().getTypeGeom() == 7)
	        		|| (VueDynamique.getModelUs().getChampsonsEx().getPiece().getTypeGeom() == 6))
	        {            	             	        
	           //Enregistrement du fichier CAO meme s'il n'est pas utilisé
	        	PieceServices ps = new PieceServices(VueDynamique.getModelUs().getChampsonsEx());    			  
	     		// The CAD file carries only the burst index, so saving burst 2 of any setting
	     		// overwrites CAO_File_Raf2.brep.
	     		File ff = new DFile(tmpDir+"\\"+nameFileCAO+"_Raf"+indiceRaf+".brep");
	        	ps.exportBREP(ff);
	        }           
		}		
		return xmlFileFullPath;		   
	}
	
	public void copyFichierCsToTmp(String xmlFile, int indiceReg, int indiceRafOrigine, int indiceRafTmp) throws AppliException, IOException
	{		
		String xmlOriginFileName = xmlFile;
	    Application application = ApplicationServeur.getApplication();
	    if((application != null) && (application instanceof M2k))
	    {			
	    	// Reverse of copyFichierCsTmpToFile. indiceRafOrigine selects the saved burst and
	    	// indiceRafTmp the temp slot. Example: C:\data\plan.xml with reg 1, origine 2 and tmp
	    	// 0 reads plan_files\plan_Reg1_Raf2.xml into <tmp>\fileTmpCs_Reg1_Raf0.xml.
	    	DFile df = new DFile(xmlFile);		        
	    	//Recherche du répertoire où l'on va sauvegarder le fichier
	        String sAvant = df.getParent();
	        String sNameSeul=DFile.getNameWithoutExtension(xmlFile);
	        String nameDirectory = sAvant+"\\"+sNameSeul+"_files";   
	        File fd = new DFile(nameDirectory);
	        
	        // Here a failed mkdir returns silently, whereas copyFichierCsTmpToFile throws in the
	        // same case.
	        if(!fd.isDirectory())
	        {
	            if(!fd.mkdir())
	            {	                
	                return;
	            }
	        }
           
            if ((indiceReg == 0) && (indiceRafOrigine==0))    
                xmlFile = nameDirectory + "\\" + DFile.getName(nameDirectory+"/"+sNameSeul+".xml");
            else        
                xmlFile = nameDirectory + "\\" + DFile.getName(nameDirectory+"/"+sNameSeul+"_Reg"+ indiceReg+"_Raf"+indiceRafOrigine+".xml");
            
            df = new DFile(xmlFile);		        
            // If the saved xml is absent, nothing is copied and the temp slot is left unchanged.
            if (!df.exists())
            	return;
            
            M2k m = (M2k)application;		
			String tmpDir = m.getTmpDir();
            String xmlFileTmp = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafTmp+".xml";            	
            DFile tmp = new DFile(xmlFileTmp);
            df.copyTo(tmp);
            
        
            //fichier cao
            String caoFile;
            if ((indiceReg == 0) && (indiceRafOrigine==0))    
                caoFile = nameDirectory + "\\" + nameFileCAO+".brep";
            else        
            	caoFile = nameDirectory + "\\" + nameFileCAO+"_Raf"+indiceRafOrigine+".brep";            
            
            df = new DFile(caoFile);
	        
	        String caoFileTmp = tmpDir+"\\"+nameFileCAO+"_Raf"+indiceRafTmp+".brep";
	        // If the saved set has no CAD file, the temp CAD file for that burst is deleted, so a
	        // CAD file from an earlier set is not picked up.
	        if (df.exists())
	        {
	        	tmp = new DFile(caoFileTmp);
		        df.copyTo(tmp);	        
	        }
	        else
	        {
	        	tmp = new DFile(caoFileTmp);
	        	if (tmp.exists())
	        		tmp.delete();
	        }	
	           
	        String dirCiva;
	        // The source laws directory follows the same naming as the xml, with the bare name
	        // used for the (0,0) pair.
	        if ((indiceReg == 0) && (indiceRafOrigine==0))
	        	dirCiva = nameDirectory+"\\"+sNameSeul+"_laws\\";
	        else
	        	dirCiva = nameDirectory+"\\"+sNameSeul+"_Reg"+indiceReg+"_Raf"+indiceRafOrigine+"_laws\\";
	        
	    	MFile fileCivaSrc =new MFile(dirCiva);          	            
        	String destDir = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafTmp+"_laws\\";             	  
           	MFile dest=new MFile(destDir); 
           	// The temp laws directory is removed before the copy so that only the saved law files
           	// end up in the slot.
           	if (dest.exists())
				dest.deleteDir();
	        
	        File[] tabFile = fileCivaSrc.listFiles();
		    if (tabFile != null)
			{		    
				dest.mkdir();
			    for(File file : tabFile)
			    {
			    	String path = file.getPath();
					// The suffix after the last underscore is kept, and the file is renamed to
					// fileTmpCs_Reg<r>_Raf<tmp> plus that suffix.
					int indexPostfix=path.lastIndexOf("_");
					MFile source =new MFile(file); 
					
					String destPath = "\\fileTmpCs"+"_Reg"+indiceReg+"_Raf"+indiceRafTmp+path.substring(indexPostfix);
					dest=new MFile(destDir+destPath); 
				       
				    MFile.xcopy(dest,source,new MFile.ListenerWorkOnFiles()
				    {
						public void workProgress(MFile.WorkOnFiles work)
						{
						}					    
				    });					    			    				    				    
			    }
			}
			else
			{
		        // Companion files are copied only when the saved set has no laws directory,
		        // matching the branch used when saving.
		        xmlFile = DFile.addExtension(xmlFile, "xcs");
		        df = new DFile(xmlFile);
		        if (df.exists())
		        {
		            xmlFileTmp = DFile.addExtension(xmlFileTmp, "xcs");
		            tmp = new DFile(xmlFileTmp);
		            df.copyTo(tmp);
		        }
		            
		        xmlFile = DFile.addExtension(xmlFile, "traj");
		        df = new DFile(xmlFile);
		        
		        if (df.exists())
		        {
		            xmlFileTmp = DFile.addExtension(xmlFileTmp, "traj");
		            tmp = new DFile(xmlFileTmp);
		            df.copyTo(tmp);
		        }
		       
		        xmlFile = DFile.addExtension(xmlFile, "xml_lc.dat");
		        df = new DFile(xmlFile);
		        if (df.exists())
		        {
		            xmlFileTmp = DFile.addExtension(xmlFileTmp, "xml_lc.dat");
		            tmp = new DFile(xmlFileTmp);
		            df.copyTo(tmp);
		        }
			}	                                    	                       
		}                                
	}
	
	public void resetNumRafCsCharger()
	{
		// Clears only the burst index. numRegCharger keeps its value.
		numRafCharger=-1;
	}
	
	public int getNumRafCsCharger()
	{
		return numRafCharger;
	}
	
	public int getNumRegCsCharger()
	{
		return numRegCharger;
	}
	//Charge le fichier
	public boolean chargerFichierIfNecessary(int indiceRafTmp, boolean majscene)
	{
		// Loading is skipped only when this burst of setting 0 is already loaded; this method
		// only ever reads setting 0.
		if ((numRafCharger==indiceRafTmp) && (numRegCharger==0))
			return true;
		
		int indiceReg=0;
		boolean charge = false;
		
		// Apart from the early return, this does the same work as chargerFichierCsTmp with setting
		// 0.
		Application application = ApplicationServeur.getApplication();
		if((application != null) && (application instanceof M2k))
		{					
			M2k m = (M2k)application;		
			String tmpDir = m.getTmpDir();
            String xmlFileTmp = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafTmp+".xml";
            DFile df = new DFile(xmlFileTmp);
            if (!df.exists())
            	return charge;
            if (!M2k.isOptionNoCeaDefined())
            {
	            chargementEncours=true;
	            VueDynamique.chargerFichier(xmlFileTmp,majscene);
	            chargementEncours=false;
            }
            numRafCharger = indiceRafTmp;
            numRegCharger = indiceReg;
            charge = true;
		}
		
		return charge;		
				
	}
	
	/**
	 * Gives the path prefix of the law files for setting 0 and a burst, e.g. burst 3 gives
	 * <tmp>\fileTmpCs_Reg0_Raf3_laws\fileTmpCs_Reg0_Raf3_. The copy and rename methods name their
	 * law files with the same prefix. Returns null when the application is not an M2k.
	 */
	public String getCivaTmpLawFileRoot(int indiceRaf)
	{
		int indiceReg=0;
		Application application = ApplicationServeur.getApplication();
		if((application != null) && (application instanceof M2k))
		{					
			M2k m = (M2k)application;		
			String tmpDir = m.getTmpDir();	
			String nameRoot = nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRaf;
            String xmlFileTmp = tmpDir+"\\"+nameRoot+"_laws\\"+nameRoot+"_";				
			return xmlFileTmp;
		}		
		return null;
	}
	
	/**
	 * True only while a load method is inside VueDynamique.chargerFichier.
	 */
	public boolean getChargementEncours()
	{
		return chargementEncours;
	}

	private boolean chargementEncours=false;

	/**
	 * Moves the temp set of one burst to another within setting 0, using the same
	 * delete-then-rename and copy-laws steps as renomerFichierCsTmp.
	 */
	public void renomerFichierCsTmpRafale(int indiceRafaleSrc, int indiceRafaleDes)
	{		
		
		Application application = ApplicationServeur.getApplication();
		M2k m = (M2k)application;		
		String tmpDir = m.getTmpDir();	
		int indiceReg=0;
		String xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleSrc+".xml";
		DFile dsrc = new DFile(xmlFileFullPath);
		// If the source xml is missing, the method returns before the loaded burst is reset.
		if (!dsrc.exists())
			return;
		
		xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleDes+".xml";
        DFile ddes = new DFile(xmlFileFullPath);                    
        if (ddes.exists())                    
            ddes.delete();                   
        dsrc.renameTo(ddes);
        
        String dirSrc=tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleSrc+"_laws";
        MFile fileCivaSrc =new MFile(dirSrc);                                    	            
        String destDir = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleDes+"_laws\\";                                 	  
        MFile fileCivaDest=new MFile(destDir);
        if (fileCivaDest.exists())
        {
        	File[] tabFile = fileCivaDest.listFiles();
    		if (tabFile!=null)
    		{
    			for (int i=0;i<tabFile.length;i++)
    			{
    				tabFile[i].delete();
    			}
    		}
        }
        
        // The source law files are copied under names built for the destination burst, and the
        // source directory is left in place.
        File[] tabFile = fileCivaSrc.listFiles();
	    if (tabFile != null)
		{		    
			MFile dest=new MFile(destDir);
			if(!dest.exists())
				dest.mkdir();
		    for(File file : tabFile)
		    {
		    	String path = file.getPath();            
				int indexPostfix=path.lastIndexOf("_");
				MFile source =new MFile(file);
				String destPath = destDir+"fileTmpCs"+"_Reg"+indiceReg+"_Raf"+indiceRafaleDes+path.substring(indexPostfix);
				dest=new MFile(destPath);
			    try
			    {
					MFile.xcopy(dest,source,new MFile.ListenerWorkOnFiles()
					{
						public void workProgress(MFile.WorkOnFiles work)
						{							
						}					    
				    });
			    }
			    catch (IOException ioe)
				{
			    	ioe.printStackTrace();
				}					    			    				    				    
		    }
		}
        else
	    {
            //les fichiers xcs
	        xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleSrc+".xcs";
	        dsrc = new DFile(xmlFileFullPath);
			if (dsrc.exists())
			{
				xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleDes+".xcs";
			    DFile d3 = new DFile(xmlFileFullPath);
			    if (d3.exists())
			    {
			    	d3.delete();
			    }
			    dsrc.renameTo(d3);
			   
			}
				        
			xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleSrc+".traj";
		   	dsrc = new DFile(xmlFileFullPath);
			if (dsrc.exists())
		   	{
				xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleDes+".traj";
		   	    DFile ddes2 = new DFile(xmlFileFullPath);	       				   	    
		   	    if (ddes2.exists())
		   	    {
		   	    	ddes2.delete();
		   	    }	       				   	    
		   	    dsrc.renameTo(ddes2);
			}
				   	
			xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleSrc+".xml_lc.dat";
		    dsrc = new DFile(xmlFileFullPath);
			if (dsrc.exists())
		    {
		    	xmlFileFullPath = tmpDir+"\\"+nameFileCsTmp+"_Reg"+indiceReg+"_Raf"+indiceRafaleDes+".xml_lc.dat";
		        ddes = new DFile(xmlFileFullPath);
		        if (ddes.exists())
		        {
		    	    ddes.delete();
		        }	        				    
		        dsrc.renameTo(ddes);
			}           			
	    }
        	// On enlève le nom de la rafale chargée
    	numRafCharger=-1;    		    		   
	}
}
