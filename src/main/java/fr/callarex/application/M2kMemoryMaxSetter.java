/*
 * Sizes the application's memory from the machine's physical RAM when the configuration holds no
 * RAM size. checkMemory reads constant/config.xml under the install directory. When no positive
 * size is stored, it measures RAM in whole gigabytes and saves that value into the config. It then
 * splits the value into Java and C memory figures and appends them to Go_SetMemory.bat through a
 * temporary copy. Once a size is saved, later runs skip both steps.
 */
package fr.callarex.application;

import com.sun.management.OperatingSystemMXBean;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.lang.SystemUtil;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.lib.tools.ApplicationServer;
import fr.callarex.config.Config;
import fr.callarex.config.ConfigFactory;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.management.ManagementFactory;

public class M2kMemoryMaxSetter {

  public static void main(String[] args) {
    // A missing argument only prints a message; execution continues to the application server
    // setup.
    if (args == null || args.length < 1) {
      System.out.println("Erreur dans le lancement, argument manquant.");
    }
    // config
    ApplicationServer.initDefaultStatic(args);
    M2kMemoryMaxSetter memory = new M2kMemoryMaxSetter();
    try {
      memory.checkMemory();
    }
    catch (AppliException ae) {
      ae.process();
    }
    catch (IOException ioe) {
      new AppliException(ioe).process();
    }
    System.exit(0);
  }

  public void checkMemory() throws AppliException, IOException {
    String fileName = ApplicationServer.getInstance().getInstallDir() + "/constant/config.xml";
    // Measuring and rewriting run only when the config file is absent or its stored RAM size is
    // zero or negative.
    if (!checkFile(fileName)) {
      int memory = setMemorySize(fileName);
      applyMemorySize(memory);
    }
  }

  /**
   * Indique si la taille mémoire est présente dans le fichier et supérieure à 0.
   * 
   * @param fileName
   * @return
   * @throws AppliException
   */
  private boolean checkFile(String fileName) throws AppliException {
    File file = new File(fileName);
    if (!file.exists()) {
      return false;
    }
    XmlClassLoader cl = new XmlClassLoader();
    XmlReader reader = new XmlReader(cl);
    // The reader returns a generic object that is cast to Config, so the file's root element must
    // map to that type.
    Config cfg = (Config) reader.read(fileName);
    if (cfg.getSizeRamPC() > 0) {
      return true;
    }
    return false;
  }

  private int setMemorySize(String fileName) throws AppliException {
    XmlClassLoader cl = new XmlClassLoader();
    XmlReader reader = new XmlReader(cl);
    File file = new File(fileName);
    Config cfg = null;
    if (file.exists()) {
      cfg = (Config) reader.read(fileName);
    }
    OperatingSystemMXBean mxbean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
    long sizeLong = mxbean.getTotalPhysicalMemorySize();
    int size = 0;
    try {
      // Bytes become mebibytes, then are divided by 1000 and truncated. For example, 17179869184
      // bytes gives 16384 MiB, then 16.
      size = (int) (((sizeLong / 1024) / 1024) / 1000.);
      if (cfg != null) {
        // If the setter vetoes the value, the exception is printed and the computed size is still
        // returned and applied.
        cfg.setSizeRamPC(size);
      }
    }
    catch (PropertyVetoException pve) {
      pve.printStackTrace();
    }
    if (cfg != null) {
      // The DTD is parsed into the loader so the writer knows the document type; default values
      // and backups are not written. Without an existing config file nothing is written, yet the
      // size is still returned.
      cl.parseDtd(ConfigFactory.getDtdPublicId(), ConfigFactory.getDtdName());
      XmlWriter writer = new XmlWriter(cl);
      writer.setWriteDefaultValues(false);
      writer.setBackupOldFiles(false);
      writer.write(cfg, fileName);
    }
    return size;
  }

  private void applyMemorySize(int size) throws IOException {
    // A quarter of the RAM, at most 4, goes to C; the rest minus 2 goes to Java, with a minimum of
    // 2. For 16 this gives 4 and 10, scaled to 4096 and 10240. For 4 it gives 1 and 2, scaled to
    // 1024 and 2048.
    int sizeBB = size / 4;
    if (sizeBB > 4) {
      sizeBB = 4;
    }
    int sizeJava = size - sizeBB - 2; // 2 go pour l'os
    if (sizeJava < 2) {
      sizeJava = 2;
    }
    sizeJava = sizeJava * 1024;
    sizeBB = sizeBB * 1024;
    if (sizeJava == 0) {
      sizeJava = 1024;
    }
    if (sizeBB == 0) {
      sizeBB = 512;
    }
    // On a non-64-bit system both values are forced to 512 whatever the RAM.
    if (!SystemUtil.isOS64()) {
      sizeJava = 512;
      sizeBB = 512;
    }
    // lecture du fichier existant
    String fileName = ApplicationServer.getInstance().getInstallDir() + "/Go_SetMemory.bat";
    FileReader fReader = new FileReader(fileName);
    BufferedReader bReader = new BufferedReader(fReader);
    String line = bReader.readLine();
    // on va écrire le fichier dans un nouveau.
    String fileName2 = fileName.substring(0, fileName.length() - 4) + "_2.bat";
    FileWriter fWriter = new FileWriter(fileName2);
    BufferedWriter bWriter = new BufferedWriter(fWriter);
    while (line != null) {
      boolean write = true;
      // Existing lines naming either variable past the first character are dropped. The new
      // settings are appended at the end, leaving one final setting for each.
      if (line.indexOf("MEMORY_INIT_JAVA") > 0) {
        write = false; // on déplacera en fin de fichier
      }
      if (line.indexOf("MEMORY_INIT_C") > 0) {
        write = false; // on déplacera en fin de fichier
      }
      if (write) {
        fWriter.write(line + "\r\n");
      }
      line = bReader.readLine();
    }
    // Lines end with CRLF, following the batch file convention.
    fWriter.write("\r\n");
    fWriter.write("call util setVar MEMORY_INIT_JAVA " + sizeJava + "\r\n");
    fWriter.write("call util setVar MEMORY_INIT_C " + sizeBB + "\r\n");
    bReader.close();
    bWriter.close();
    fReader.close();
    fWriter.close();
    // remplacement de l'ancien fichier par le nouveau
    DFile file = new DFile(fileName);
    // The original is deleted before the rename. If the rename fails, an IOException names the
    // target file.
    file.delete();
    file = new DFile(fileName2);
    if (!file.renameTo(new File(fileName)))
      throw new IOException("file cannot be moved ! : " + fileName);
  }
}
