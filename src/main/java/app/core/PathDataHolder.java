package app.core;

public abstract class PathDataHolder extends SeekPolicy {
    /**
     * The name of the path.
     **/
    public String pathName;
    public int fillType;

    public PathCommand[] pathData = null;
    public int pathIndex = 0;

    /**
     * @return The path commands.
     */
    public PathCommand[] getPathData() {
        return pathData;
    }

    /**
     * @return The Path name.
     */
    public String getPathName() {
        return pathName;
    }

    /**
     * Sets the path commands, copying the values in place when the command layout matches.
     *
     * @param pathData The new Path data.
     */
    public void setPathData(PathCommand[] pathData) {
        PathCommand[] pathDataDst = this.pathData;

        // With the same command layout, values are copied into the existing objects; otherwise a
        // fresh copy is stored.
        if (!LidomUtils.haveSameCommands(pathDataDst, pathData)) {
            this.pathData = LidomUtils.cloneCommands(pathData);
        } else {
            for (int i = 0; i < pathData.length; i++) {
                pathDataDst[i].type = pathData[i].type;
                for (int j = 0; j < pathData[i].points.length; j++) {
                    pathDataDst[i].points[j] = pathData[i].points[j];
                }
            }
        }
    }

    public PathDataHolder() {
    }

    public PathDataHolder(final PathDataHolder copy) {
        this.pathName = copy.pathName;
        this.fillType = copy.fillType;
        // Commands are cloned so the copy shares no arrays with the source.
        this.pathData = LidomUtils.cloneCommands(copy.pathData);
    }
}
