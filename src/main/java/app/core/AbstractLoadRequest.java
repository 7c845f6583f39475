/*
 * Base for load requests: keeps the request's data source, spec, type, format, selection reason
 * and data, and time span in final fields, and gives each instance a serial number when it is
 * built.
 */
package app.core;

public abstract class AbstractLoadRequest implements LoadRequest {
    public final DataSourceWrapper dataSource;
    public final RequestSpec request;
    public final int type;
    public final Format3 format;
    public final int selectionReason;
    public final Object selectionData;
    public final long startTime;
    public final long endTime;
    public final long serialNumber;

    public AbstractLoadRequest(DataSource2 dataSource, RequestSpec request, int type, Format3 format, int selectionReason, Object selectionData, long startTime, long endTime) {
        this.dataSource = new DataSourceWrapper(dataSource);
        this.request = request;
        this.type = type;
        this.format = format;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startTime = startTime;
        this.endTime = endTime;
        // Takes the shared counter's value and then advances it, so requests are numbered in the
        // order they are created.
        this.serialNumber = SerialCounter.counter.getAndIncrement();
    }
}
