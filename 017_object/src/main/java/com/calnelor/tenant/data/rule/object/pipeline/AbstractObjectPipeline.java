/*
 * Base class for object pipelines: process refuses an unauthorized context, and otherwise casts it
 * to ObjectContext and passes it to the subclass's doProcess. It declares no validators of its
 * own.
 */
package com.calnelor.tenant.data.rule.object.pipeline;

import com.calnelor.tenant.data.rule.core.context.Context;
import com.calnelor.tenant.data.rule.core.pipeline.Pipeline;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;

import java.util.Collections;
import java.util.List;

public abstract class AbstractObjectPipeline implements Pipeline {




    @Override
    public List<Validator> validators() {
        return Collections.EMPTY_LIST;
    }


    @Override
    public void process(Context context) throws Throwable {
        if (!context.getAuthorized()) {
            context.refused("Object Entity Unauthorized access.");
            return;
        }

        // This cast throws ClassCastException if a Context of another type reaches this pipeline.
        ObjectContext objectContext = (ObjectContext) context;

        doProcess(objectContext);
    }


    public abstract void doProcess(ObjectContext context);
}
