/*
 * Uploads the file selected in an ArchiveFilePicker over the shared server connection on its own
 * thread, showing progress on the main screen's wait text. It announces the size and encrypted
 * name, waits for an ok, and streams the file. It then reads a reply whose tokens fill a new
 * GiftRecord, which is added to ChatUtils.archiveFiles and the archive list. The send and poll
 * locks are held for the whole exchange and released in finally.
 */
package project.advanced.design;

import java.io.InputStream;

import unnamed.ChatUtils;
import unnamed.GiftRecord;
import unnamed.ServerConnection;
import unnamed.Tokenizer;

final class FileUploadThread extends Thread{
    private final ArchiveFilePicker fileChooser;
    
    FileUploadThread(ArchiveFilePicker fileChooser){
        this.fileChooser = fileChooser;
    }
    
    public final void run() 
    {
        InputStream is = null;
        
        try{
            // Both locks are taken before any write, so other holders of these locks wait until
            // the upload ends.
            ServerConnection.sendLock.acquire();
            ServerConnection.pollLock.acquire();
            
            ScreenRegistry.getMainScreen().getWaitText().setText("الإتصال بالمخدم");
            
            fileChooser.length = ArchiveFilePicker.getCurrentFile(fileChooser).fileSize();
            
            ServerConnection.output.writeUTF("UploadFile " + fileChooser.length + " " + ChatUtils.encryptText(ArchiveFilePicker.getSelectedName(fileChooser)));
            ServerConnection.output.flush();
            
            // Blocks until responseLock is granted, then checks lastResponse, which this method
            // has not yet assigned.
            ServerConnection.responseLock.acquire();
            
            if(!ServerConnection.lastResponse.startsWith("ok")) throw new Exception(ServerConnection.lastResponse);
            
            ScreenRegistry.getMainScreen().getWaitText().setText("مؤشر إرسال البيانات\n0%");
            
            is = ArchiveFilePicker.getCurrentFile(fileChooser).openInputStream();
            // at least one byte, so reading always makes progress
            fileChooser.data = new byte[Math.max(1, (int)fileChooser.length / 3)];
            
            long amount = 0;
            int avail;
            
            while((avail = is.read(fileChooser.data)) != -1){
                 // The percent is computed before the chunk is added, so it lags one chunk: a
                 // 300-byte file with a 100-byte buffer shows 0%, 33%, 66%.
                 ScreenRegistry.getMainScreen().getWaitText().setText("مؤشر إرسال البيانات\n" + (100 * amount / fileChooser.length) + "%");
                 
                ServerConnection.output.write(fileChooser.data, 0, avail);
                ServerConnection.output.flush();
                
                amount += avail;
            }
            
            if(!(ServerConnection.lastResponse = ServerConnection.input.readUTF()).startsWith("ok")) throw new Exception(ServerConnection.lastResponse);
            
            // A reply such as ok 42 abc skips the first token, stores 42 as startTime and abc as
            // sign.
            Tokenizer t = new Tokenizer(ServerConnection.lastResponse);
            t.nextToken();
            
            GiftRecord dest = new GiftRecord();
            dest.startTime = Long.parseLong(t.nextToken());
            dest.title = ArchiveFilePicker.getSelectedName(fileChooser);
            dest.endTime = fileChooser.length;
            dest.sign = t.nextToken();
            
            ChatUtils.archiveFiles.addElement(dest);

            // The entry number is the vector size after adding, so it counts from 1.
            ScreenRegistry.getArchiveMenuController().getArchiveList().append(ChatUtils.archiveFiles.size() + " " + ArchiveFilePicker.getSelectedName(fileChooser), null);
            
            ScreenRegistry.getMainScreen().getInfoAlert().setString("تم إضافة الملف للأرشيف بنجاح");
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getArchiveMenuController().getMainMenu());
        }catch(Throwable t){
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(t.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ArchiveFilePicker.getFileList(fileChooser));
        }finally{
            // Locks are released even when the upload fails; then the stream and the file are
            // closed, each ignoring its own errors.
            ServerConnection.sendLock.release();
            ServerConnection.pollLock.release();
            
            try{is.close();}catch(Exception ex){}
            try{ArchiveFilePicker.getCurrentFile(fileChooser).close();}catch(Exception ex){}
        }
    }
}
