/*
 * Decides whether an annotation marks a step method by checking its annotation type against the
 * types of all StepType constants, collected once in the constructor.
 */
package org.melsatra.badadam.steps;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public class AnnotationSpecification {

	private final List<Class<? extends Annotation>> annotationTypes = new ArrayList<Class<? extends Annotation>>();

	public AnnotationSpecification() {
		fillAnnotationTypesFromStepTypes();
	}

	private void fillAnnotationTypesFromStepTypes() {
		for (StepType stepType : StepType.values()) {
			annotationTypes.add(stepType.getAnnotation());
		}
	}

	public boolean isMatchingAnnotation(Annotation annot) {
		// Matches on the exact annotation type, so Before and After annotations count as well.
		return annotationTypes.contains(annot.annotationType());
	}

}
