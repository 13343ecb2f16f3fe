package app.transport.backend;

import app.util.CommonUtils;
import format.StatusNames;
import support.IntArrays;

public final class BackendResponseImpl extends BackendResponse {
    public final long nextRequestWaitMillis;
    public final int status;

    public BackendResponseImpl(int i, long j) {
        // A status of 0 counts as missing and is rejected, hence the null-status wording.
        if (i == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = i;
        this.nextRequestWaitMillis = j;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackendResponse)) {
            return false;
        }
        BackendResponse backendResponse = (BackendResponse) obj;
        // Both status and wait time must match; IntArrays.equalValues compares the status.
        if (!IntArrays.equalValues(this.status, backendResponse.getStatus()) || this.nextRequestWaitMillis != backendResponse.getNextRequestWaitMillis()) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into 32 bits by xoring its halves, e.g. 1L << 32 gives 1.
        return (((IntArrays.hashOf(this.status) ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32))));
    }

    @Override
    public String toString() {
        StringBuilder sb;
        // Prints the status through StatusNames instead of the raw int.
        String runReasonName = StatusNames.runReasonName(this.status);
        long j = this.nextRequestWaitMillis;

        sb = CommonUtils.newBuilderWith("BackendResponse{status=").append(runReasonName).append(", nextRequestWaitMillis=").append(j);
        sb.append("}");

        return sb.toString();
    }
}
