/*
 * Stores a serializable object in a file and reads it back, with the file named by a shortened
 * form of the given path. toXmlString writes under the short name, replacing any existing file.
 * valueOf reads the short name if it exists and falls back to the full path otherwise. serialOut
 * and serialIn wrap every failure in an AppliError.
 */
package fr.callarex.xml.converter;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.converter.SerializeFileConverter;
import fr.ralbetor.xml.dtd2java.MaquetteVariable;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Properties;

public class M2kSerializeFileConverter extends SerializeFileConverter {
  @Override
  public Object valueOf(String fileFullPath, Properties prop, MaquetteVariable mvTarget, Object parent, String[] args) throws AppliError {
	  // The short name keeps the directory, so the existence test below checks the shortened file
	  // in that same directory.
	  String fileStr = getShortName(fileFullPath);
      // si le fichier au nom court n'existe pas, on utilise le chemin complet
	  File file = new File(fileStr);
	  if (!file.exists())
		  fileStr = fileFullPath;
	  return serialIn(fileStr);
	  
  }

  @Override
  public Properties toXmlString(String fileFullPath, Object src, MaquetteVariable mvTarget, Object ctx, String[] args) throws AppliError {
	String fileStr = getShortName(fileFullPath);
    if (! (src instanceof Serializable)) {
      throw new AppliError(mvTarget.getVarName() + "SerializeFileConverter requiert un type d'objet s\u00e9rializable");
    }
    // An existing file is deleted first, so a failed delete stops the write before anything is
    // overwritten.
    DFile df = new DFile(fileStr);
    if (df.exists()) {
      if (! df.delete()) {
        throw new AppliError("impossible d'effacer le fichier : " + fileStr);
      }
    }
    serialOut(fileStr, src);
    // The object lives only in the file, so an empty Properties is returned.
    return new Properties();
  }

  private static void serialOut(String fileName, Object p) throws AppliError {
    AppliError ae = null;
    ObjectOutputStream oos = null;
    try {
      try {
        oos = new ObjectOutputStream(new java.io.FileOutputStream(fileName));
      } catch (java.io.FileNotFoundException fne) {
        DFile fdir = new DFile(fileName);
        String dirpath = fdir.getParent();
        fdir = new DFile(dirpath);
        if (! fdir.exists()) {
          fdir.mkdirs();
        }
      }
      if (oos == null) {
        oos = new ObjectOutputStream(new java.io.FileOutputStream(fileName));
      }
      oos.writeObject(p);
    } catch (Exception e) {
      ae = new AppliError(e);
    } finally {
      if (oos != null) {
        try {
          oos.flush();
        } catch (java.io.IOException e) {
          if (ae == null) ae = new AppliError(e);
        }
        try {
          oos.close();
        } catch (java.io.IOException e) {
          if (ae == null) ae = new AppliError(e);
        }
      }
    }
    if (ae != null) {
      throw ae;
    }
  }


  private static Object serialIn(String fileName) throws AppliError {
    AppliError ae = null;
    ObjectInputStream ois = null;
    Object o = null;
    try {
      ois = new ObjectInputStream(new java.io.FileInputStream(fileName));
      // The filter is set after the stream header is read but before readObject, so it applies to
      // every object decoded from the file.
      ois.setObjectInputFilter(FILTRE_LECTURE);
      o = ois.readObject();
    } catch (Exception e) {
      ae = new AppliError(e);
    } finally {
      if (ois != null) {
        try {
          ois.close();
        } catch (java.io.IOException e) {
        }
      }
    }
    if (ae != null)
      throw ae;
    return o;
  }
  
	// garde le repertoire et les trois derniers segments du nom separes par '_'
	private String getShortName(String fileFullPath) {
		  // This is the directory prefix, including the last '/', or an empty string if the path
		  // has no '/'.
		  String shortFileStr = fileFullPath.substring(0, fileFullPath.lastIndexOf('/')+1);
		  String baseName = fileFullPath;
		  // The path needs at least three '_' characters, because lastIndexOf returns -1 otherwise
		  // and substring throws.
		  for (int i = 0; i < 3; i++) {
			  int idx = baseName.lastIndexOf('_');
			  baseName = baseName.substring(0, idx);
		  }
		  // For
		  // ".../myDebugCfg2_files/fr_callarex_configurationdecontroleextend_DacEx_1_amplitudePts.ser"
		  // the suffix is "DacEx_1_amplitudePts.ser". The result is
		  // ".../myDebugCfg2_files/DacEx_1_amplitudePts.ser".
		  shortFileStr += fileFullPath.substring(baseName.length()+1, fileFullPath.length());
		  return shortFileStr; 
	}
	
	/**
	 * Prints a sample path before and after shortening.
	 */
	public static void main(String[] args) {
		M2kSerializeFileConverter converter = new M2kSerializeFileConverter();
		String fileStr = "C:/multi2000/dataInOut/myDebugCfg2.m2k/myDebugCfg2_files/fr_callarex_configurationdecontroleextend_DacEx_1_amplitudePts.ser";
		System.out.println("fileStr : " + fileStr);
		fileStr = converter.getShortName(fileStr);
		System.out.println("fileStr : " + fileStr);
	}
  
}
