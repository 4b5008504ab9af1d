/*
 * Lazily creates one shared holder that pairs a report id string with a source list and a work
 * list, both starting empty. Synchronization on getInstance keeps concurrent first calls to a
 * single instance.
 */
package ads.applovin;

import java.util.ArrayList;

public final class ReportQueueHolder
{
    public String reportId;
    public ArrayList sourceList;
    public ArrayList workList;
    public static ReportQueueHolder instance;

    public static synchronized ReportQueueHolder getInstance(){
        if (instance == null) {
            ReportQueueHolder reportQueueHolder = new ReportQueueHolder();
            reportQueueHolder.sourceList = new ArrayList();
            reportQueueHolder.workList = new ArrayList();
            instance = reportQueueHolder;
        }
        return instance;
    }
}
