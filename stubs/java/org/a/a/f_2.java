// Obfuscated name of the FileDownloader library's download record (DownloadFileInfo); the working replacement is org.download.core.DownloadTask, which implements this.
package org.a.a;

public interface f_2 {
    /** Status code (see org.download.core.DownloadTask.STATUS_*). */
    int f();

    /** Bytes downloaded so far. */
    long d();

    /** Total size in bytes. */
    long j();

    /** The URL. */
    String h();

    /** The path of the finished file. */
    String q();
}
