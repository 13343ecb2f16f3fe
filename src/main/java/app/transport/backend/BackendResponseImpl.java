/*
 * Holds a backend response's status code and the wait before the next request as an immutable
 * value. Its equality, hash and text all use both fields.
 */
package app.transport.backend;

import app.util.CommonUtils;
import format.StatusNames;
import support.IntEnums;

public final class BackendResponseImpl extends BackendResponse {
    public final long nextRequestWaitMillis;
    public final int status;

    public BackendResponseImpl(int status, long nextRequestWaitMillis) {
        // A status of 0 counts as absent and is rejected with a NullPointerException, so every
        // instance holds a nonzero status.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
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
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        // Any BackendResponse can equal this one, since the other side is compared through its
        // getters, not only another BackendResponseImpl.
        if (!(obj instanceof BackendResponse)) {
            return false;
        }
        BackendResponse backendResponse = (BackendResponse) obj;
        // Both status and wait time must match; IntEnums.equalValues compares the status.
        if (!IntEnums.equalValues(this.status, backendResponse.getStatus()) || this.nextRequestWaitMillis != backendResponse.getNextRequestWaitMillis()) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        long waitMillis = this.nextRequestWaitMillis;
        // The wait is folded to an int by xoring its high and low halves, so 2^32 + 5 becomes 4.
        // That result is then xored with the status hash mixed through 1000003.
        return (((IntEnums.hashOf(this.status) ^ 1000003) * 1000003) ^ ((int) (waitMillis ^ (waitMillis >>> 32))));
    }

    @Override
    public String toString() {
        StringBuilder sb;
        String statusName = StatusNames.statusName(this.status);
        long waitMillis = this.nextRequestWaitMillis;

        sb = CommonUtils.newBuilderWith("BackendResponse{status=").append(statusName).append(", nextRequestWaitMillis=").append(waitMillis);
        sb.append("}");

        return sb.toString();
    }
}
