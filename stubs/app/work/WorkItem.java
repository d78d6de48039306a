// Stand-in for a Google datatransport unit of work run inside a critical section (app.work.WorkItem).
package app.work;

public interface WorkItem {
    Object perform();
}
