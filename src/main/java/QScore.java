/*
 * Keeps a five-entry high-score table in static arrays, ordered by descending score, and persists
 * it to an RMS record store with one record per rank. Each record holds the score and dirty flag
 * as ints, then the name as UTF. initialize must run first: it resets the arrays to defaults,
 * opens or recreates the store, then loads it, and on any failure closes the store. setScore and
 * the setters change memory only. save writes all five records back and closes the store, so a
 * later save without another initialize writes nothing.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class QScore {
  public static final int NUM_RECORDS = 5;
  private static RecordStore rs = null;
  private static int[]    scoreScore = new int[NUM_RECORDS];
  /**
   * Per-rank flag stored as an int; isDirty treats any nonzero value as set.
   */
  private static int[]    scoreDirty = new int[NUM_RECORDS];
  private static String[] scoreName  = new String[NUM_RECORDS];
  private QScore() {

  }
  public static void initialize() {
    for(int i=0; i < NUM_RECORDS; i++) {
      scoreScore[i] = 0;
      scoreDirty[i] = 0;
      scoreName[i] = QRes.getText("na");
    }
    close();
    // read runs only if init succeeded. On failure the store is closed, leaving rs null, but
    // entries read before the failure stay loaded.
    if(!init()) close();
    else if(!read()) close();
  }
  public static void save() {
    write(true);
    close();
  }
  /**
   * Inserts at the first rank with a strictly lower score, shifting lower ranks down and dropping
   * the last. With 50,40,30,0,0 and 35 the result is 50,40,35,30,0; a score that ties or trails
   * every entry is not stored.
   */
  public static void setScore(String nick, int score, int dirty) {
    for(int i = 0; i < NUM_RECORDS; i++) {
      if(score > scoreScore[i]) {
        for(int j=NUM_RECORDS - 1; j>i; j--) {
          // Only positive entries move down; zero slots are empty placeholders and are not copied.
          if(scoreScore[j-1] > 0) {
            scoreName[j] = scoreName[j-1];
            scoreScore[j] = scoreScore[j-1];
            scoreDirty[j] = scoreDirty[j-1];
          }
        }
        scoreName[i] = (nick != null) ? nick : QRes.getText("na");
        scoreScore[i] = score;
        scoreDirty[i] = dirty;
        break;
      }
    }
  }
  public static void setDirty(int i, int v) {
    if(i >= 0 && i < NUM_RECORDS)
      scoreDirty[i] = v;
  }
  public static boolean isDirty(int i) {
    if(i >= 0 && i < NUM_RECORDS)
      return (scoreDirty[i] != 0);
    else return false;
  }
  public static int getScore(int i) {
    if(i >= 0 && i < NUM_RECORDS)
      return scoreScore[i];
    else return 0;
  }
  public static String getScoreName(int i) {
    if(i >= 0 && i < NUM_RECORDS)
      return scoreName[i];
    else return QRes.getText("na");
  }
  /**
   * Uses the same strict comparison as setScore, so true means setScore would insert; scores of
   * zero or less never qualify.
   */
  public static boolean isHighScore(int score) {
    if(score > 0) {
      for(int i = 0; i < NUM_RECORDS; i++) {
        if(score > scoreScore[i])
          return true;
      }
    }
    return false;
  }
  private static boolean init() {
    boolean bOK = true;
    try {
      rs = RecordStore.openRecordStore("最高分", true);
      // Any record count other than five is treated as unusable. The store is deleted, recreated
      // empty, and seeded from the in-memory defaults with addRecord, so ids 1 to 5 match ranks.
      if(rs.getNumRecords() != NUM_RECORDS) {
        rs.closeRecordStore();
        rs = null;
        RecordStore.deleteRecordStore("最高分");
        rs = RecordStore.openRecordStore("最高分", true);

        bOK = write(false);

      }
    }
    catch(RecordStoreException ex) {
      bOK = false;

    }
    return bOK;
  }
  private static boolean read() {
    boolean bOK = true;
    if(rs == null)
      bOK = false;
    else {
      ByteArrayInputStream byteIn = null;
      DataInputStream dataIn = null;
      for(int i = 0; i < NUM_RECORDS; i++) {
        // After the first failure the remaining ranks are skipped and keep their current values.
        if(bOK) {
           try {
               // Record ids start at 1, so rank i maps to id i + 1.
               byteIn = new ByteArrayInputStream(rs.getRecord(i + 1));

               dataIn = new DataInputStream(byteIn);
           }
           catch (RecordStoreException rse) {

               bOK = false;
           }
           if(bOK) {
             try {

               scoreScore[i] = dataIn.readInt();

               scoreDirty[i] = dataIn.readInt();
               scoreName[i]  = dataIn.readUTF();
             }
             catch (IOException ex) {
                bOK = false;
             }
          }
        }
      }
    }
    return bOK;
  }
  private static boolean write(boolean bReplace) {
    boolean bOK = true;
    if(rs == null)
      bOK = false;
    else {
      ByteArrayOutputStream byteOut = null;
      DataOutputStream dataOut = null;
      for(int i = 0; i < NUM_RECORDS; i++) {
        if(bOK) {
          // A fresh stream per rank keeps each record to exactly one entry.
          byteOut = new ByteArrayOutputStream();
          dataOut = new DataOutputStream(byteOut);


          try {

            dataOut.writeInt(scoreScore[i]);
            dataOut.writeInt(scoreDirty[i]);
            dataOut.writeUTF(scoreName[i]);
          }
          catch(IOException ex) {
             bOK = false;
          }
          if(bOK) {
            byte[] b = byteOut.toByteArray();

            try {
              // Saving overwrites the existing ids; adding is only for seeding a freshly created
              // store.
              if(bReplace) 
                rs.setRecord(i + 1, b, 0, b.length);
              else         
                rs.addRecord(b, 0, b.length);
            }
            catch(RecordStoreException ex) {
              bOK = false;
            }
          }
        }
      }
    }
    return bOK;
  }
  private static void close() {
    if(rs!=null) {
      try {

        rs.closeRecordStore();
      }
      catch(RecordStoreException ex) {}
      // rs is cleared even if closing failed, so later reads and writes report failure instead of
      // using a closed store.
      rs = null;
    }
  }
}
