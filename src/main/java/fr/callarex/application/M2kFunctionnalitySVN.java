/*
 * Builds a documentation entry holding version-control information. The constructor loads a text
 * file into the inherited documentation text. Three getters later cut the branch, revision and
 * last change date out of that text, each searching from the "svn/software/Multi2000" marker. The
 * getters therefore depend on that content having been loaded first.
 */
package fr.callarex.application;

import fr.m2m.lib.functionality.FunctionalityDeclarationDefault;
import fr.m2m.lib.functionality.IFunctionalityDeclaration;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Fonctionnalité d'informations SVN.
 * 
 */
public class M2kFunctionnalitySVN extends FunctionalityDeclarationDefault {

  /**
   * Constructeur.
   */
  public M2kFunctionnalitySVN() {
    super();
    title.setTxt("Informations SVN"); //$NON-NLS$
    dateCreation.setDate("15/01/2015"); //$NON-NLS$
    objectives.addTxtLn("Récuperation des informations SVN pour la génération de la documentation.");
    try {
      // The path comes from the application home directory. If the file is absent, the exception
      // is only printed and the documentation stays empty.
      InputStream ips = new FileInputStream(M2k.getHomeDirectory() + "/constant/SVN_properties.txt");
      InputStreamReader ipsr = new InputStreamReader(ips);
      BufferedReader br = new BufferedReader(ipsr);
      String ligne;
      while ((ligne = br.readLine()) != null) {
        // Lines containing "INFO" are dropped. Each kept line has its backslashes turned into
        // forward slashes and gets a newline, which the date getter later searches for.
        if (!ligne.contains("INFO")) {
          documentation.addTxt(ligne.replace('\\', '/') + "\n");
        }
      }
      br.close();
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public Class<? extends IFunctionalityDeclaration> getFonctionnalityMaster() {
    // No master functionality is declared for this entry.
    return null;
  }

  @Override
  public boolean isConclusion() {
    return true;
  }
  
  public String getM2kBranch() {
    String txt = documentation.getText();
    // The branch runs from the start of the path marker up to, but not including, the next
    // "Repository", so any separator between them stays in the result.
    int indexStart = txt.indexOf("svn/software/Multi2000");
    int indexStop = txt.indexOf("Repository", indexStart);
    String branch = txt.substring(indexStart, indexStop);
    return branch;
   }

  public String getM2kRevision() {
    String txt = documentation.getText();
    int indexStart = txt.indexOf("svn/software/Multi2000");
    int indexRev = txt.indexOf("Revision=", indexStart);
    int indexStop = txt.indexOf("Last", indexRev);
    // Adding 9 skips the length of "Revision=", so "Revision=1234\nLast" yields "1234\n", keeping
    // the newline that comes before "Last".
    String rev = txt.substring(indexRev + 9, indexStop);
    return rev;
   }

  public String getM2kLastChange() {
    String txt = documentation.getText();
    int indexStart = txt.indexOf("svn/software/Multi2000");
    int indexRev = txt.indexOf("Last Changed Date=", indexStart);
    int indexStop = txt.indexOf("\n", indexRev);
    // Adding 18 skips the length of "Last Changed Date=", and the value ends at the next newline.
    String rev = txt.substring(indexRev + 18, indexStop);
    return rev;
   }


}
